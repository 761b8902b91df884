package cn.velvodex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the screens. Times from the server (campaigns, courses, orders, system
 * messages) are unix seconds; chat and channel message times are milliseconds.
 */
public class DateUtils {

    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }

    public static Date getNow() {
        return new Date();
    }

    /** Now as "yyyy-MM-dd HH:mm", the form the date pickers give. */
    public static String getNowString() {
        return format(MINUTE, System.currentTimeMillis());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getStringDateShort() {
        return format(DAY, System.currentTimeMillis());
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm" times: below 0 when the first is earlier, 0 when equal,
     * above 0 when later. Text that does not parse is compared as text.
     */
    public static int getCompareToTime(String first, String second) {
        try {
            return Long.compare(parse(MINUTE, first), parse(MINUTE, second));
        } catch (ParseException | NullPointerException e) {
            return String.valueOf(first).compareTo(String.valueOf(second));
        }
    }

    /** "yyyy-MM-dd HH:mm" to unix seconds. */
    public static long getLongTime(String time) throws ParseException {
        return parse(MINUTE, time) / 1000;
    }

    /** "yyyy-MM-dd" to unix seconds. */
    public static long getSocialClassLongTime(String day) throws ParseException {
        return parse(DAY, day) / 1000;
    }

    /** Unix seconds to "yyyy-MM-dd". */
    public static String getLongToDay(long seconds) {
        return format(DAY, seconds * 1000);
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm": the date is the first 10 characters, the time the last 5. */
    public static String getLongToSysMsgDate(long seconds) {
        return format(MINUTE, seconds * 1000);
    }

    /** Unix seconds to "MM-dd HH:mm". */
    public static String getLongToSysMsgTime(long seconds) {
        return format("MM-dd HH:mm", seconds * 1000);
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    public static String getLongToChannelDate(long millis) {
        return format(MINUTE, millis);
    }

    /** Milliseconds, as text, to "yyyy-MM-dd HH:mm:ss"; the text itself when it is no number. */
    public static String strToDateString(String millis) {
        try {
            return format("yyyy-MM-dd HH:mm:ss", Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm". */
    public static String getSocialClassOrderDetailTime(long seconds) {
        return format(MINUTE, seconds * 1000);
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm". */
    public static String getSocialClassCommentTime(long seconds) {
        return format(MINUTE, seconds * 1000);
    }

    /** Unix seconds to "yyyy-MM-dd HH:mm:ss". */
    public static String getAlubmOrderCreateTime(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds * 1000);
    }

    /** Unix seconds to "yyyy-MM-dd". */
    public static String getAlubmOrderTime(long seconds) {
        return format(DAY, seconds * 1000);
    }
}
