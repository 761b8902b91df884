package cn.velvodex.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date texts of the growth timeline.
 */
public final class TimeConverterUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private TimeConverterUtil() {
    }

    /** @return the day of the week of the date, e.g. "星期一" */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
