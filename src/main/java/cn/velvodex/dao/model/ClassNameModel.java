package cn.velvodex.dao.model;

/**
 * A class id and its name (class_name_table).
 */
public class ClassNameModel {

    public static final String TABLE_NAME = "class_name_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "class_id",
            "class_name"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT)";

    private int classId;
    private String className;

    public ClassNameModel() {
    }

    public ClassNameModel(int classId, String className) {
        this.classId = classId;
        this.className = className;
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
}
