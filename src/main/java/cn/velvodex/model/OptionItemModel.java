package cn.velvodex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An attendee's answer to a custom sign-up question (JoinEventReq.OptionItem).
 */
public class OptionItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int keyId;
    private int itemType;
    private List<String> strList = new ArrayList<>();

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getStrList() {
        return strList;
    }
}
