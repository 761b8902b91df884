package cn.velvodex.utils;

import java.util.Calendar;

/**
 * A school year, as an option of the school-year picker: it starts in September of getYear() and
 * ends in the summer after. Built from 0, it is the school year of today.
 */
public class SchoolYear {

    private final int year;

    public SchoolYear(int year) {
        this.year = year == 0 ? getCurrentYear() : year;
    }

    /**
     * @return the year in which today's school year began: this year from September on, else last year
     */
    public int getCurrentYear() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        return today.get(Calendar.MONTH) >= Calendar.SEPTEMBER ? year : year - 1;
    }

    public int getYear() {
        return year;
    }

    public String getPickerViewText() {
        return year + "-" + (year + 1) + "学年";
    }
}
