package cn.velvodex.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts. One toast is kept so that {@link #hideToast()} can take it off the screen.
 */
public final class T {

    private static Toast sToast;

    private T() {
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT}, {@link Toast#LENGTH_LONG}, or a time in ms (long
     *                 from 2000 ms on)
     */
    public static void show(Context context, CharSequence message, int duration) {
        hideToast();
        int length = duration == Toast.LENGTH_LONG || duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        sToast = Toast.makeText(context.getApplicationContext(), message, length);
        sToast.show();
    }

    public static void hideToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
