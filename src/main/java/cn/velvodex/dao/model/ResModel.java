package cn.velvodex.dao.model;

/**
 * A resource address from UpdateUriRes (545): its type, its uri, and the anchor (mark) that the
 * next UpdateUriReq (544) sends back. Rows live in resUrl_table, one per type.
 */
public class ResModel {
    public static final String TABLE_NAME = "resUrl_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "res_type",
            "resource",
            "res_key",
            "mark"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER)";

    private int resType;
    private String resource;
    private String key;
    private int mark;
    /** 3 removes the type; not stored. */
    private int action;

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
