package cn.velvodex.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live screens: each {@link cn.velvodex.BaseActivity} and
 * {@link cn.velvodex.base.BaseActivity} joins it when created and leaves it when destroyed. Closing a screen through here finishes it; {@link #exitApp()} finishes
 * them all.
 */
public class CommonActivityManager {

    private static final CommonActivityManager INSTANCE = new CommonActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private CommonActivityManager() {
    }

    public static CommonActivityManager getActivityManager() {
        return INSTANCE;
    }

    public synchronized void pushActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the screen and takes it off the stack.
     */
    public synchronized void popActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the screen on top of the stack, the one that joined it last.
     */
    public synchronized void popActivity() {
        if (!mActivities.isEmpty()) {
            popActivity(mActivities.get(mActivities.size() - 1));
        }
    }

    /**
     * Finishes every live screen of the class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                popActivity(activity);
            }
        }
    }

    public synchronized int activityCount() {
        return mActivities.size();
    }

    /**
     * Finishes every screen on the stack.
     */
    public synchronized void exitApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            popActivity(activity);
        }
    }
}
