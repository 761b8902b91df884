package cn.velvodex.event;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Screens that earlier tests left open keep their EventCenter listeners, and EventCenter takes one
 * listener of a class per event: a new screen of the same class would hear nothing. A test that
 * opens screens first drops the listeners of the screens open before it.
 */
public final class ScreenListeners {

    public static void forgetOpenScreens() {
        for (List<EventUpdateListener> listeners : EventCenter.mapListener.values()) {
            listeners.removeIf(listener -> isScreen(listener.getClass()) || isScreen(listener.getClass().getEnclosingClass()));
        }
    }

    private static boolean isScreen(Class<?> type) {
        return type != null && (Activity.class.isAssignableFrom(type) || Fragment.class.isAssignableFrom(type));
    }

    private ScreenListeners() {
    }
}
