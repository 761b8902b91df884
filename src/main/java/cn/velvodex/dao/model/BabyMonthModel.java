package cn.velvodex.dao.model;

import java.io.Serializable;

/**
 * A month of the baby book (baby_year_table): monthMark is the server's anchor of its photo list.
 */
public class BabyMonthModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "baby_year_table";
    public static final String[] COLUMN_NAME = new String[]{
            "_id",
            "year",
            "month",
            "month_mark",
            "cover_photo_id"
    };

    public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + COLUMN_NAME[0] + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_NAME[1] + " INTEGER,"
            + COLUMN_NAME[2] + " INTEGER,"
            + COLUMN_NAME[3] + " INTEGER,"
            + COLUMN_NAME[4] + " INTEGER)";

    private int year;
    private int month;
    private int monthMark;
    private int coverPhotoId;
    private boolean isNew;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonthMark() {
        return monthMark;
    }

    public void setMonthMark(int monthMark) {
        this.monthMark = monthMark;
    }

    public int getCoverPhotoId() {
        return coverPhotoId;
    }

    public void setCoverPhotoId(int coverPhotoId) {
        this.coverPhotoId = coverPhotoId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
