// Stand-in for XRouter (com.xuexiang.xrouter.launcher): the route table of the app. Nothing in
// the app routes by path, so it only keeps its log and debug switches.
package com.xuexiang.xrouter.launcher;

import android.app.Application;
import android.util.Log;

public final class XRouter {
    private static boolean sLog;
    private static boolean sDebug;

    private XRouter() {
    }

    public static void init(Application application) {
        if (sLog) {
            Log.d("XRouter", "init, debug=" + sDebug);
        }
    }

    public static synchronized void openLog() {
        sLog = true;
    }

    public static synchronized void openDebug() {
        sDebug = true;
    }
}
