/*
 * Holds roster and roster-group DAOs fetched from a Context in a lazily created singleton.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.RosterDao;
import cn.velvodex.dao.RosterGroupDao;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.sp.SharedPrefConstant;

public class RosterParse implements EventUpdateListener, SharedPrefConstant {

    private final String TAG = this.getClass().getSimpleName();
    private static RosterParse instance;
    private RosterDao rosterDao;
    private RosterGroupDao rosterGroupDao;
    private int mRosterMark;
    private int mGroupMark;

    /**
     * The constructor registers no EventCenter listener, so update is called only if some other
     * code registers this instance.
     */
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

    @Override
    public void update(Event event) {
        // The switch has no cases, so every event id is ignored.
        switch (event.getId()) {
        }
    }
}
