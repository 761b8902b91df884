package cn.velvodex.model;

import java.io.Serializable;

/**
 * A custom sign-up question of a campaign.
 */
public class RegistionOptions implements Serializable {

    private static final long serialVersionUID = 1L;

    private int keyId;
    private String title;
    private int type;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
