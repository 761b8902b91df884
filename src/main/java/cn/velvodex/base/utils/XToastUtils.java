package cn.velvodex.base.utils;

import android.widget.Toast;

import cn.velvodex.MyApp;

/**
 * Toasts of the XPage screens, by kind: plain, error, info, success and warning.
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(CharSequence message) {
        show(message);
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public static void toast(CharSequence message, int duration) {
        Toast.makeText(MyApp.getContext(), message, duration).show();
    }

    public static void toast(int resId) {
        show(MyApp.getContext().getString(resId));
    }

    public static void error(CharSequence message) {
        show(message);
    }

    public static void error(int resId) {
        show(MyApp.getContext().getString(resId));
    }

    public static void info(CharSequence message) {
        show(message);
    }

    public static void success(CharSequence message) {
        show(message);
    }

    public static void warning(CharSequence message) {
        show(message);
    }

    private static void show(CharSequence message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
