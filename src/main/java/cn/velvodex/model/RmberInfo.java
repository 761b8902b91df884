package cn.velvodex.model;

import java.util.List;

/**
 * The members picked on the old add-member screen, handed on as JSON (Gson) {"array":[...]}.
 */
public class RmberInfo {

    private List<Array> array;

    public List<Array> getArray() {
        return array;
    }

    public void setArray(List<Array> array) {
        this.array = array;
    }

    /** A picked member; userId is text in the JSON. */
    public static class Array {
        private String name;
        private String phoneNumber;
        private String userId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
