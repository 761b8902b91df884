package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A class of the contacts tree (contact_class_table). classType 6 is a class that can receive notices.
 */
public class ContactClassModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "contact_class_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "class_id",
            "class_name",
            "server_anchor",
            "privileges",
            "school_id",
            "class_type",
            "sort_letters"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER,"
            + COLUMN_NAME[5] + " INTEGER,"
            + COLUMN_NAME[6] + " INTEGER,"
            + COLUMN_NAME[7] + " TEXT)";

    private int classId;
    private String className;
    private int serverAnchor;
    private int privileges;
    private int schoolId;
    private int classType;
    private String sortLetters;
    private boolean checked;

    public ContactClassModel() {
    }

    public ContactClassModel(int classId, String className, int schoolId) {
        this.classId = classId;
        this.className = className;
        this.schoolId = schoolId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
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
