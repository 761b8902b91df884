package cn.velvodex.dao.model;

/**
 * A roster group (roster_group_table) of the older contacts protocol; groupType 4 sorts to the top.
 * Setting the id, name or type marks it present for RosterGroupDao.
 */
public class RosterGroupModel {

    public static final String TABLE_NAME = "roster_group_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "group_id",
            "group_name",
            "state_mark",
            "group_type",
            "list_mark"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER)";

    private int rosterGroupId;
    private String rosterGroupName;
    private int rosterGroupStateMark;
    private int groupType;
    private int listMark;
    private boolean contextId;
    private boolean hasRosterGroupId;
    private boolean hasName;
    private boolean hasRosterGroupType;

    public int getRosterGroupId() {
        return rosterGroupId;
    }

    public void setRosterGroupId(int rosterGroupId) {
        this.rosterGroupId = rosterGroupId;
        this.hasRosterGroupId = true;
    }

    public String getRosterGroupName() {
        return rosterGroupName;
    }

    public void setRosterGroupName(String rosterGroupName) {
        this.rosterGroupName = rosterGroupName;
        this.hasName = true;
    }

    public int getRosterGroupStateMark() {
        return rosterGroupStateMark;
    }

    public void setRosterGroupStateMark(int rosterGroupStateMark) {
        this.rosterGroupStateMark = rosterGroupStateMark;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
        this.hasRosterGroupType = true;
    }

    public int getListMark() {
        return listMark;
    }

    public void setListMark(int listMark) {
        this.listMark = listMark;
    }

    public boolean isContextId() {
        return contextId;
    }

    public void setContextId(boolean contextId) {
        this.contextId = contextId;
    }

    public boolean isHasRosterGroupId() {
        return hasRosterGroupId;
    }

    public boolean isHasName() {
        return hasName;
    }

    public boolean isHasRosterGroupType() {
        return hasRosterGroupType;
    }
}
