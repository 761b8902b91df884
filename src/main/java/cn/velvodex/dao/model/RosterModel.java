package cn.velvodex.dao.model;

/**
 * A roster entry (roster_table) of the older contacts protocol. Setting a field marks it present (the
 * has* flags tell RosterDao which columns to write); user id, group id and group type are marked by
 * their callers.
 */
public class RosterModel {

    public static final String TABLE_NAME = "roster_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "user_id",
            "name",
            "type",
            "group_id",
            "icon_url",
            "roster_mark",
            "roster_id",
            "group_mark",
            "group_type"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " TEXT,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " INTEGER,"
            + COLUMN_NAME[8] + " INTEGER,"
            + COLUMN_NAME[9] + " INTEGER)";

    private int userId;
    private String name;
    private int type;
    private int groupId;
    private String iconUrl;
    private int rosterMark;
    private int rosterId;
    private int groupMark;
    private int groupType;
    private boolean hasUserId;
    private boolean hasRosterGroupId;
    private boolean hasGroupType;
    private boolean hasUserName;
    private boolean hasRosterType;
    private boolean hasIconUrl;
    private boolean hasRosterMark;
    private boolean hasRosterId;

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
        this.hasUserName = true;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        this.hasRosterType = true;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        this.hasIconUrl = true;
    }

    public int getRosterMark() {
        return rosterMark;
    }

    public void setRosterMark(int rosterMark) {
        this.rosterMark = rosterMark;
        this.hasRosterMark = true;
    }

    public int getRosterId() {
        return rosterId;
    }

    public void setRosterId(int rosterId) {
        this.rosterId = rosterId;
        this.hasRosterId = true;
    }

    public int getGroupMark() {
        return groupMark;
    }

    public void setGroupMark(int groupMark) {
        this.groupMark = groupMark;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean isHasUserId() {
        return hasUserId;
    }

    public void setHasUserId(boolean hasUserId) {
        this.hasUserId = hasUserId;
    }

    public boolean isHasRosterGroupId() {
        return hasRosterGroupId;
    }

    public void setHasRosterGroupId(boolean hasRosterGroupId) {
        this.hasRosterGroupId = hasRosterGroupId;
    }

    public boolean isHasGroupType() {
        return hasGroupType;
    }

    public void setHasGroupType(boolean hasGroupType) {
        this.hasGroupType = hasGroupType;
    }

    public boolean isHasUserName() {
        return hasUserName;
    }

    public boolean isHasRosterType() {
        return hasRosterType;
    }

    public boolean isHasIconUrl() {
        return hasIconUrl;
    }

    public boolean isHasRosterMark() {
        return hasRosterMark;
    }

    public boolean isHasRosterId() {
        return hasRosterId;
    }
}
