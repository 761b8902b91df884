// Stand-in for XUI's XUI: keeps the application context that the XUI helpers (ResUtils,
// DensityUtils) read, and the default typeface of its texts.
package cn.velvodex.xui;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public final class XUI {

    private static Application sContext;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
        if (isDebug) {
            Log.d("XUI", "debug log on");
        }
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(application) has not been called");
        }
        return sContext;
    }

    /** No custom font is installed, so texts use the system's default. */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
