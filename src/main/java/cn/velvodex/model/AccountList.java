package cn.velvodex.model;

/**
 * The members picked on the add-member page. They are handed to the web page as JSON,
 * {"array":[AccountItem, ...]}.
 */
public class AccountList {

    /** A class member as the page shows and returns it; selected marks a ticked row. */
    public static class AccountItem {
        private int userId;
        private String name;
        private int userIcon;
        private String phoneNumber;
        private boolean selected;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(int userIcon) {
            this.userIcon = userIcon;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
