package cn.velvodex.util;

import java.util.regex.Pattern;

/**
 * Input checks of the old register and child-account screens.
 */
public final class RegexUtils {

    /** A person's name: 2 to 16 Chinese characters or letters, with the middle dot of foreign names. */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·]{2,16}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /** Weights of the first 17 digits of an identity number (GB 11643). */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return cn.velvodex.xutil.common.RegexUtils.isMobileSimple(input);
    }

    public static boolean isName(CharSequence input) {
        return input != null && NAME.matcher(input).matches();
    }

    public static boolean isNumeric(CharSequence input) {
        return input != null && NUMERIC.matcher(input).matches();
    }

    /**
     * @param id17 the first 17 digits of an 18-digit identity number
     * @return its check character, 0 to 9 or X
     */
    public static String getVerifyId(String id17) {
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            sum += (id17.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return String.valueOf(ID_CHECK[sum % 11]);
    }
}
