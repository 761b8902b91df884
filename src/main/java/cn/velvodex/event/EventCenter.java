/*
 * A static registry mapping short event ids to listener lists. dispatch runs the matching
 * listeners on the UI thread through MyApp.runOnUiThread, and dispatchNettyEvent runs them on the
 * calling thread. There are two ways to register: one drops a listener whose class is already
 * registered for that id, the other always appends.
 */
package cn.velvodex.event;

import cn.velvodex.MyApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventCenter {

    private static String TAG = "EventCenter";

    /**
     * The synchronized map guards single get or put calls only. The copy-on-write lists let
     * dispatch iterate while other threads add or remove listeners.
     */
    static Map<Short, CopyOnWriteArrayList<EventUpdateListener>> mapListener = Collections.synchronizedMap(new HashMap<Short, CopyOnWriteArrayList<EventUpdateListener>>());

    /**
     * UI更新事件
     */
    public static void dispatch(final Event event) {
        final CopyOnWriteArrayList<EventUpdateListener> listeners = mapListener.get(event.getId());
        // An id nobody registered posts nothing to the UI thread.
        if (listeners == null) return;

        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The iterator is taken when the Runnable runs, so listeners added to this id's
                // list after dispatch but before then are still called.
                for (EventUpdateListener listener : listeners) {
                    listener.update(event);
                }
            }
        });
    }

    public static void dispatchNettyEvent(final Event event) {
        final CopyOnWriteArrayList<EventUpdateListener> listeners = mapListener.get(event.getId());
        if (listeners == null) return;

        for (EventUpdateListener listener : listeners) {
            listener.update(event);
        }

    }

    public static void addEventUpdateListener(Short id, EventUpdateListener listener) {
        CopyOnWriteArrayList<EventUpdateListener> listeners = mapListener.get(id);
        if (listeners == null) listeners = new CopyOnWriteArrayList<EventUpdateListener>();

        // 同一类的监听只注册一次
        for (int i = 0; i < listeners.size(); i++) {
            // Matching is by runtime class, not identity. A second object of the same class for
            // the same id is ignored, and the first registered object stays.
            if(listeners.get(i).getClass().equals(listener.getClass())) {
                mapListener.put(id, listeners);
                return;
            }
        }

        listeners.add(listener);
        mapListener.put(id, listeners);
    }

    public static void addChatEventUpdateListener(Short id, EventUpdateListener listener) {
        CopyOnWriteArrayList<EventUpdateListener> listeners = mapListener.get(id);
        if (listeners == null) listeners = new CopyOnWriteArrayList<EventUpdateListener>();
        // No duplicate check here, so the same object added twice receives update twice per
        // dispatch.
        listeners.add(listener);
        mapListener.put(id, listeners);
    }

    public static void removeListener(Short id, EventUpdateListener listener) {
        if (mapListener.containsKey(id)) {
            CopyOnWriteArrayList<EventUpdateListener> listeners = mapListener.get(id);
            for (int i = 0; i < listeners.size(); i++) {
                // Each pass removes the first entry equal to the listener. An unknown id does
                // nothing, and a list that becomes empty stays in the map.
                listeners.remove(listener);
            }
        }
    }
}
