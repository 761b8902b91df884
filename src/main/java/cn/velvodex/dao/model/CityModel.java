package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A city (city_table in the app database).
 */
public class CityModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "city_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "city_code",
            "city_name",
            "sort_letters",
            "city_mark"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " TEXT,"
            + COLUMN_NAME[2] + " TEXT,"
            + COLUMN_NAME[3] + " TEXT,"
            + COLUMN_NAME[4] + " INTEGER)";

    private String cityCode;
    private String cityName;
    private String sortLetters;
    private int cityMark;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getCityMark() {
        return cityMark;
    }

    public void setCityMark(int cityMark) {
        this.cityMark = cityMark;
    }
}
