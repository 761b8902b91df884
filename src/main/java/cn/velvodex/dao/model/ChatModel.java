package cn.velvodex.dao.model;

/**
 * A row of chat_log_table: one message of a single, class or channel conversation.
 */
public class ChatModel {

    public static final String TABLE_NAME = "chat_log_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "packet_id",
            "audience_id",
            "from_id",
            "to_id",
            "sender_type",
            "msg_time",
            "content",
            "msg_type",
            "msg_state",
            "is_read",
            "property_first",
            "local_path",
            "property_second",
            "cmd",
            "mix_context_id",
            "announcer",
            "author",
            "audio_content",
            "course_id",
            "course_price",
            "course_url",
            "url"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " TEXT,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " INTEGER,"
            + COLUMN_NAME[10] + " INTEGER,"
            + COLUMN_NAME[11] + " TEXT,"
            + COLUMN_NAME[12] + " TEXT,"
            + COLUMN_NAME[13] + " TEXT,"
            + COLUMN_NAME[14] + " INTEGER,"
            + COLUMN_NAME[15] + " INTEGER,"
            + COLUMN_NAME[16] + " TEXT,"
            + COLUMN_NAME[17] + " TEXT,"
            + COLUMN_NAME[18] + " TEXT,"
            + COLUMN_NAME[19] + " TEXT,"
            + COLUMN_NAME[20] + " TEXT,"
            + COLUMN_NAME[21] + " TEXT,"
            + COLUMN_NAME[22] + " TEXT)";

    private int id;
    private int packetId;
    private int audienceId;
    private int fromId;
    private int toId;
    private int senderType;
    private long msgTime;
    private String msgContent;
    private int msgType;
    private int msgState;
    private boolean read;
    private String propertyFirst;
    private String localPath;
    private int cmd;
    private int mixContextId;
    private String announcer;
    private String author;
    private String audioContent;
    private String couseId;
    private String cousePrice;
    private String couseUrl;
    private String url;

    public ChatModel() {
    }

    public ChatModel(int packetId, int audienceId, int fromId, int toId, int senderType, long msgTime,
                     String msgContent, int msgType, int msgState, boolean read, String propertyFirst,
                     String localPath) {
        this.packetId = packetId;
        this.audienceId = audienceId;
        this.fromId = fromId;
        this.toId = toId;
        this.senderType = senderType;
        this.msgTime = msgTime;
        this.msgContent = msgContent;
        this.msgType = msgType;
        this.msgState = msgState;
        this.read = read;
        this.propertyFirst = propertyFirst;
        this.localPath = localPath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public int getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(int audienceId) {
        this.audienceId = audienceId;
    }

    public int getFromId() {
        return fromId;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public int getToId() {
        return toId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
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

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getPropertyFirst() {
        return propertyFirst;
    }

    public void setPropertyFirst(String propertyFirst) {
        this.propertyFirst = propertyFirst;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getMixContextId() {
        return mixContextId;
    }

    public void setMixContextId(int mixContextId) {
        this.mixContextId = mixContextId;
    }

    public String getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(String announcer) {
        this.announcer = announcer;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }

    public String getCouseId() {
        return couseId;
    }

    public void setCouseId(String couseId) {
        this.couseId = couseId;
    }

    public String getCousePrice() {
        return cousePrice;
    }

    public void setCousePrice(String cousePrice) {
        this.cousePrice = cousePrice;
    }

    public String getCouseUrl() {
        return couseUrl;
    }

    public void setCouseUrl(String couseUrl) {
        this.couseUrl = couseUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
