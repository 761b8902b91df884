// Stand-in for XAOP's XAOP: the settings of the aspect library (debug flag, the listener for
// denied permissions). The build weaves no aspects, so @SingleClick and @Permission do not
// change the methods that carry them.
package cn.velvodex.xaop;

import android.app.Application;

import java.util.List;

public final class XAOP {

    private static Application sContext;
    private static boolean sDebug;
    private static OnPermissionDeniedListener sOnPermissionDeniedListener;

    private XAOP() {
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied(List<String> permissionsDenied);
    }

    public static void init(Application application) {
        sContext = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        sOnPermissionDeniedListener = listener;
    }
}
