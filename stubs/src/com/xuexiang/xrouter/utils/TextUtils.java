// Stand-in for XRouter's TextUtils (com.xuexiang.xrouter.utils): string checks.
package com.xuexiang.xrouter.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
