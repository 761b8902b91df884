/*
 * Reacts to event 281 by showing a login-elsewhere toast on the UI thread, waiting three seconds
 * and then logging the user out. The singleton subscribes to 281 when getInstance first creates
 * it.
 */
package com.velvodex.event.parse;

import cn.velvodex.MyApp;
import com.velvodex.activity.R;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.sp.SharedPrefConstant;

/**
 * user 踢出去了
 */
public class NotifyKickUserParse implements EventUpdateListener, SharedPrefConstant {

    private static NotifyKickUserParse instance;

    private NotifyKickUserParse() {
        EventCenter.addEventUpdateListener((short) 281, this);
    }

    public static NotifyKickUserParse getInstance() {
        if (instance == null) {
            instance = new NotifyKickUserParse();
        }
        return instance;
    }


    @Override
    public void update(Event event) {

        if (event.getId() == 281) {

            // The toast is posted to the UI thread because update runs on whatever thread
            // dispatches the event.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(MyApp.getContext(), R.string.the_account_login_diffent_place);
                }
            });
            try {
                // Blocks the thread delivering the event for 3000 ms, giving the toast time to
                // show before logout. If the sleep is interrupted, logout is skipped.
                Thread.sleep(3000);
                MyUserUtil.logout(MyApp.getContext());

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
