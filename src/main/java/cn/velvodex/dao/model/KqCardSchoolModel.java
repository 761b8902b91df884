package cn.velvodex.dao.model;

/**
 * A school that holds attendance cards (kq_card_school_table); action 3 removes it.
 */
public class KqCardSchoolModel {

    public static final String TABLE_NAME = "kq_card_school_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "school_id",
            "school_name",
            "school_icon",
            "anchor"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER)";

    private int schoolId;
    private String schoolName;
    private int schoolIcon;
    private int anchor;
    private int action;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getSchoolIcon() {
        return schoolIcon;
    }

    public void setSchoolIcon(int schoolIcon) {
        this.schoolIcon = schoolIcon;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
