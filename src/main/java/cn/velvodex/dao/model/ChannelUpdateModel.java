package cn.velvodex.dao.model;

/**
 * The newest message of a channel (channel_update_table); anchor is the server's update mark.
 */
public class ChannelUpdateModel {

    public static final String TABLE_NAME = "channel_update_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "anchor",
            "channel_id",
            "channel_icon",
            "channel_name",
            "new_count",
            "msg_id",
            "msg_content",
            "msg_time",
            "channel_type",
            "to_user_id",
            "msg_type"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " TEXT,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " INTEGER,"
            + COLUMN_NAME[11] + " INTEGER)";

    private int anchor;
    private int channelId;
    private int channelIcon;
    private String channelName;
    private int newCount;
    private int msgId;
    private String msgContent;
    private long msgTime;
    private int channelType;
    private int toUserId;
    private int msgType;

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(int channelIcon) {
        this.channelIcon = channelIcon;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
