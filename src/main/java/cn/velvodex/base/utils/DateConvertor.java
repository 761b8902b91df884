package cn.velvodex.base.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date texts of the growth timeline.
 */
public final class DateConvertor {

    private DateConvertor() {
    }

    /**
     * @return the month of the date, e.g. "3月"
     */
    public static String getMonthStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.MONTH) + 1) + "月";
    }
}
