/*
 * Holds a roster DAO and a roster group DAO, both obtained from DaoFactory for the given context
 * and created once with the singleton. The update handler reads the event id and does nothing
 * else. The constructor does not register with EventCenter, so events reach this class only if it
 * is registered elsewhere.
 */
package com.velvodex.event.parse;

import android.content.Context;

import com.velvodex.dao.DaoFactory;
import com.velvodex.dao.RosterDao;
import com.velvodex.dao.RosterGroupDao;
import com.velvodex.event.Event;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.utils.sp.SharedPrefConstant;

public class RosterParse implements EventUpdateListener, SharedPrefConstant {

    private static RosterParse instance;
    private final String TAG = this.getClass().getSimpleName();

    private RosterParse(Context context) {
        rosterDao = DaoFactory.getRosterDao(context);
        rosterGroupDao = DaoFactory.getRosterGroupDao(context);
    }

    public static RosterParse getInstance(Context context) {
        if (instance == null) {
            instance = new RosterParse(context);
        }
        return instance;
    }

    private int mRosterMark, mGroupMark;
    private RosterDao rosterDao;
    private RosterGroupDao rosterGroupDao;

    @Override
    public void update(Event event) {
        event.getId();
    }

}
