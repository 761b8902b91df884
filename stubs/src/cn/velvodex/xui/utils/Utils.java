// Stand-in for XUI's Utils: the empty-text check.
package cn.velvodex.xui.utils;

public final class Utils {

    private Utils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
