package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * An area of a city (area_table in the app database); kinderMark is the anchor of its school list.
 */
public class AreaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "area_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "area_code",
            "area_name",
            "sort_letters",
            "kinder_mark"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " TEXT,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER)";

    private String areaCode;
    private String areaName;
    private String sortLetters;
    private int kinderMark;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getKinderMark() {
        return kinderMark;
    }

    public void setKinderMark(int kinderMark) {
        this.kinderMark = kinderMark;
    }
}
