package cn.velvodex.dao.model;

/**
 * A class of a school (school_class_table in the app database).
 */
public class SchoolClassModel {

    public static final String TABLE_NAME = "school_class_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "class_id",
            "class_name",
            "item_anchor",
            "school_id"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER)";

    private int classId;
    private String className;
    private int itemAnchor;
    private int schoolId;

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

    public int getItemAnchor() {
        return itemAnchor;
    }

    public void setItemAnchor(int itemAnchor) {
        this.itemAnchor = itemAnchor;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
