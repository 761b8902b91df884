/*
 * Keeps one shared instance that passes order-list requests for an activity on to the
 * GetActivityOrderListParse singleton. It implements the event listener interface, but its update
 * method does nothing, so no results come back through this class.
 */
package cn.velvodex.dao;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetActivityOrderListParse;

import java.util.List;

public class SocialClassOrderListManager implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();
    private static SocialClassOrderListManager instance;
    private GetActivityOrderListParse mGetActivityOrderListParse;

    private SocialClassOrderListManager(Context context) {
        mGetActivityOrderListParse = GetActivityOrderListParse.getInstance(context);
    }

    @Override
    public void update(Event event) {

    }

    /**
     * Creates the instance lazily with a double check, locking on the ChatManager class object.
     * Only the Context from the first call is used; later arguments are ignored.
     */
    public static SocialClassOrderListManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new SocialClassOrderListManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Always asks for a page size of 100; the activity id, keyword, page and status list pass
     * through unchanged.
     */
    public void getOrderList(int activityId,String key,int page,List<Integer> status){
        mGetActivityOrderListParse.getActivityOrderList(activityId, key, 100, page, status);
    }


}
