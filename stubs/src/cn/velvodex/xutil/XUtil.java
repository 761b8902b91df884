// Stand-in for XUtil's XUtil: keeps the application context, tracks the running activities,
// runs work on the main thread and closes the app.
package cn.velvodex.xutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {

    private static Application sContext;
    private static boolean sDebug;
    private static final List<Activity> sActivities = new ArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private XUtil() {
    }

    /** Stores the application and starts tracking its activities (needed by exitApp and ActivityUtils). */
    public static void init(Application application) {
        if (sContext == application) {
            return;
        }
        sContext = application;
        sActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // keep the resumed activity on top
                sActivities.remove(activity);
                sActivities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
        if (isDebug) {
            Log.d("XUtil", "debug log on");
        }
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return sContext;
    }

    /** The activity most recently resumed (or created) that is still alive, or null. */
    public static Activity getTopActivity() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void runOnUiThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            sMainHandler.post(action);
        }
    }

    /** Finishes every open activity, then ends the process. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
