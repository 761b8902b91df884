package cn.velvodex.model;

/**
 * A notice type of the send-notice screen: its label and its number (the notice's msgType).
 */
public class NotifyTypeModel {

    private String notifyType;
    private int numNotifyType;

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public int getNumNotifyType() {
        return numNotifyType;
    }

    public void setNumNotifyType(int numNotifyType) {
        this.numNotifyType = numNotifyType;
    }
}
