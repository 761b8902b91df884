// Stand-in for XUtil's DateUtils: date formatting and conversion.
package cn.velvodex.xutil.data;

import java.text.DateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }
}
