package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A school of the contacts tree (contact_school_table).
 */
public class ContactSchoolModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "contact_school_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "school_id",
            "school_name",
            "school_icon",
            "server_anchor",
            "privileges",
            "sort_letters"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " TEXT)";

    private int schoolId;
    private String schoolName;
    private int schoolIcon;
    private int serverAnchor;
    private int privileges;
    private String sortLetters;
    private boolean checked;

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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
