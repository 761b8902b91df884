package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A notice (system_message_table). msgTime is in seconds; imagesJson and filesJson hold the attachments.
 */
public class SysMessageModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "system_message_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "sys_msg_id",
            "source_id",
            "msg_type",
            "msg_time",
            "content",
            "images_json",
            "files_json",
            "is_read",
            "title",
            "from_id",
            "user_icon",
            "user_name"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " TEXT,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " TEXT,"
            + COLUMN_NAME[10] + " INTEGER,"
            + COLUMN_NAME[11] + " INTEGER,"
            + COLUMN_NAME[12] + " TEXT)";

    private int sysMsgId;
    private int sourceId;
    private int msgType;
    private long msgTime;
    private String msgContent;
    private String imagesJson;
    private String filesJson;
    private boolean read;
    private String msgTitle;
    private int fromId;
    private int userIcon;
    private String userName;

    public int getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(int sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    public void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    public String getFilesJson() {
        return filesJson;
    }

    public void setFilesJson(String filesJson) {
        this.filesJson = filesJson;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(int userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
