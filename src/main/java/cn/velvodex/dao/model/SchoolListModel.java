package cn.velvodex.dao.model;

/**
 * A school of the user's school list (school_list_table).
 */
public class SchoolListModel {

    public static final String TABLE_NAME = "school_list_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "school_id",
            "school_name",
            "school_icon",
            "sort_letters"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " TEXT)";

    private int schoolId;
    private String schoolName;
    private int schoolIcon;
    private String sortLetters;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
