package cn.velvodex.dao.model;

/**
 * A row of chat_mix_table: one message sent to several recipients at once. toIds and audienceId hold
 * the same comma-joined ids, mixNames the recipients' names in that order.
 */
public class ChatMixModel {

    public static final String TABLE_NAME = "chat_mix_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "from_id",
            "to_ids",
            "audience_id",
            "mix_names",
            "msg_time",
            "content",
            "msg_type",
            "sender_type",
            "property_first",
            "voice_path",
            "msg_state",
            "cmd"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " TEXT,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " TEXT,"
            + COLUMN_NAME[10] + " TEXT,"
            + COLUMN_NAME[11] + " INTEGER,"
            + COLUMN_NAME[12] + " INTEGER)";

    private int id;
    private int fromId;
    private String toIds;
    private String audienceId;
    private String mixNames;
    private long msgTime;
    private String msgContent;
    private int msgType;
    private int senderType;
    private String propertyFirst;
    private String voicePath;
    private int msgState;
    private int cmd;

    public ChatMixModel() {
    }

    public ChatMixModel(int fromId, String toIds, String audienceId, String mixNames, int senderType, long msgTime,
                        String msgContent, int msgType, String propertyFirst, String voicePath, int msgState) {
        this.fromId = fromId;
        this.toIds = toIds;
        this.audienceId = audienceId;
        this.mixNames = mixNames;
        this.senderType = senderType;
        this.msgTime = msgTime;
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.propertyFirst = propertyFirst;
        this.voicePath = voicePath;
        this.msgState = msgState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public String getToIds() {
        return toIds;
    }

    public void setToIds(String toIds) {
        this.toIds = toIds;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getMixNames() {
        return mixNames;
    }

    public void setMixNames(String mixNames) {
        this.mixNames = mixNames;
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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getPropertyFirst() {
        return propertyFirst;
    }

    public void setPropertyFirst(String propertyFirst) {
        this.propertyFirst = propertyFirst;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
