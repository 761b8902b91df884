// Stand-in for XUtil's ClickUtils: the press-twice-to-exit rule.
package cn.velvodex.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {

    private static long sLastExitClick;

    private ClickUtils() {
    }

    public interface OnClick2ExitListener {
        /** First press: tell the user to press again. */
        void onRetry();

        /** Second press within the interval. */
        void onExit();
    }

    /**
     * The first call (or one after the interval has passed) calls onRetry; a second call within
     * intervalMillis calls onExit.
     */
    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sLastExitClick != 0 && now - sLastExitClick <= intervalMillis) {
            sLastExitClick = 0;
            listener.onExit();
        } else {
            sLastExitClick = now;
            listener.onRetry();
        }
    }
}
