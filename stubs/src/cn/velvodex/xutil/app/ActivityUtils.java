// Stand-in for XUtil's ActivityUtils: starts an activity from the top activity, or from the
// application context in a new task.
package cn.velvodex.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.velvodex.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        start(new Intent().setClassName(XUtil.getContext(), clazz.getName()));
    }

    public static void startActivity(Class<? extends Activity> clazz, String key, String value) {
        Intent intent = new Intent().setClassName(XUtil.getContext(), clazz.getName());
        intent.putExtra(key, value);
        start(intent);
    }

    private static void start(Intent intent) {
        Context context = XUtil.getTopActivity();
        if (context == null) {
            context = XUtil.getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
