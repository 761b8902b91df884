package com.velvodex.utils;

import com.velvodex.HFApplication;
import com.velvodex.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p/>
 * 时间显示,年月日解析转换
 */
public class HFTimeUtil {

    /**
     * Picks a label from the difference in local calendar day numbers. 1 gives
     * yesterday, 2 the day before yesterday, 3..7 the weekday name, 0 gives HH:mm. Anything else
     * gives yyyy-MM-dd.
     */
    public static String getFormatTime(final Long time) {
        long current = getToday0AmMS();

        int currentDayInYear = getLocalDayNumber(current);
        // A null time throws when unboxed here.
        int timeDayInYear = getLocalDayNumber(time);
        int days = currentDayInYear - timeDayInYear;
        if (days == 1) {
            return HFApplication.getContext().getString(R.string.yesterday);
        }
        if (days == 2) {
            return HFApplication.getContext().getString(R.string.the_day_before_yesterday);
        }
        if (days >= 3 && days <= 7) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime(new Date(time));
            // Weekday name in the default locale, e.g. 5 days back on a Monday gives that locale's
            // full name for Monday.
            return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        }
        // Only days == 0 gets here, since 1..7 have already returned.
        if (days <= 7 && days >= 0) {
            // A new SimpleDateFormat per call avoids sharing the non-thread-safe formatter.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return format.format(new Date(time));
        }
        // Negative differences and gaps over 7 both end here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 聊天页面时间显示为 时:分
     */
    public static String getFormatData(final Long time) {
        long current = getToday0AmMS();
        int currentDayInYear = getLocalDayNumber(current);
        int timeDayInYear = getLocalDayNumber(time);
        int days = currentDayInYear - timeDayInYear;
        // Same logic as above: only days == 0 shows HH:mm; every other day gets date and time with
        // seconds.
        if (days < 1 && days >= 0) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return format.format(new Date(time));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Midnight in the default time zone; its day-of-year equals today's.
     */
    private static long getToday0AmMS() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Days since the epoch in the default time zone, so dates of different years differ.
     */
    private static int getLocalDayNumber(long time) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date(time));
        long local = time + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return (int) Math.floorDiv(local, android.text.format.DateUtils.DAY_IN_MILLIS);
    }

    /**
     * @return the date text of this day "yyyy-MM-dd HH:mm:ss"
     */
    public static String getDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the date text of this day "yyyy-MM-dd"
     */
    public static String getDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the date text of this day "yyyy年MM月dd日"
     */
    public static String getDate1(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the date text of this day "yyyy-MM-dd HH:mm"
     */
    public static String getDateTimeMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the date text of this day "HH:mm"
     */
    public static String getDate2(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the date text of this day "dd"
     */
    public static String getDay(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * @return the month field of this time (0-based)
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.MONTH);
    }

    /**
     * @return the year field of this time
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.YEAR);
    }

}
