package com.velvodex.event.parse;

import com.velvodex.HFApplication;
import com.velvodex.activity.R;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.T;
import com.velvodex.utils.sp.SharedPrefConstant;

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

            HFApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(HFApplication.getContext(), R.string.the_account_login_diffent_place);
                }
            });
            try {
                Thread.sleep(3000);
                MyUserUtil.logout(HFApplication.getContext());

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


}
