package cn.velvodex.dao.model;

/**
 * A channel of a school (contact_channel_table), keyed by channel id and school id.
 */
public class ContactChannelModel {

    public static final String TABLE_NAME = "contact_channel_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "channel_id",
            "server_anchor",
            "privileges",
            "channel_icon",
            "channel_type",
            "channel_name",
            "school_id",
            "sort_letters"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " TEXT,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " TEXT)";

    private int channelId;
    private int serverAnchor;
    private int privileges;
    private int channelIcon;
    private int channelType;
    private String channelName;
    private int schoolId;
    private String sortLetters;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getServerAnchor() {
        return serverAnchor;
    }

    public void setServerAnchor(int serverAnchor) {
        this.serverAnchor = serverAnchor;
    }

    public int getPrivileges() {
        return privileges;
    }

    public void setPrivileges(int privileges) {
        this.privileges = privileges;
    }

    public int getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(int channelIcon) {
        this.channelIcon = channelIcon;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
