// Stand-in for XUtil's RegexUtils: the simple mobile-number check.
package cn.velvodex.xutil.common;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
