// Stand-in for XUtil's StringUtils: joins a list.
package cn.velvodex.xutil.common;

import java.util.List;

public final class StringUtils {

    private StringUtils() {
    }

    /** The items' texts joined by separator; "" for a null or empty list. */
    public static String listToString(List<?> list, String separator) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
