package cn.velvodex.utils;

import java.util.Date;

/**
 * Converts times for the packet header and for voice-length labels.
 */
public class TimeRender {

    /**
     * Unix time in whole seconds, as the packet header's ts field carries it.
     */
    public static int getSecondTimestamp(Date date) {
        if (date == null) {
            return 0;
        }
        return (int) (date.getTime() / 1000);
    }

    /**
     * Seconds of a duration label such as "12", "12\"" or "01:05"; 0 when it holds no number.
     */
    public static long getSencond(String text) {
        if (text == null) {
            return 0;
        }
        long seconds = 0;
        for (String part : text.split(":")) {
            String digits = part.replaceAll("[^0-9]", "");
            seconds = seconds * 60 + (digits.isEmpty() ? 0 : Long.parseLong(digits));
        }
        return seconds;
    }
}
