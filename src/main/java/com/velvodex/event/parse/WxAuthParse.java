/*
 * Handles WeChat authorization. wxAuth sends a WxAuthReq with the auth code, action and app id as
 * packet 661, adding the user id for every action other than 1. The singleton, registered for
 * event 662 on its first getInstance, parses the WxAuthRes and branches on result, then on action.
 * Result 0 updates the stored wx status and dispatches event 10283, 10284 or 10286; a nonzero
 * result may show a toast chosen by action and result.
 */
package com.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.socket.Packet;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;

/**
 * 关联微信登陆
 */

public class WxAuthParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();

    private static WxAuthParse instance;

    /**
     * The context argument is not kept; construction only subscribes to event 662.
     */
    private WxAuthParse(Context context) {
        EventCenter.addEventUpdateListener((short) 662, this);
    }

    public static WxAuthParse getInstance(Context context) {
        if (instance == null) {
            instance = new WxAuthParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 662) {
            HfProtocol.WxAuthRes res;
            try {
                res = HfProtocol.WxAuthRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                Log.e(TAG, "res.getResult()===" + res.getResult() + "getAction===" + res.getAction());
                // On success, action 1 sets status 1 and dispatches 10283 with the response
                // attached. Action 2 sets status 1 and dispatches 10284 with no object. Any other
                // action sets status 0 and dispatches 10286.
                if (res.getResult() == 0) {
                    if (res.getAction() == 1) {

                        MyUserUtil.setWxStatus(1);
                        // 广播事件
                        Event eventT = new Event((short) 10283);
                        eventT.setObject(res);
                        EventCenter.dispatch(eventT);

                    } else if (res.getAction() == 2) {

                        MyUserUtil.setWxStatus(1);
                        EventCenter.dispatch(new Event((short) 10284));
                    } else {
                        MyUserUtil.setWxStatus(0);
                        EventCenter.dispatch(new Event((short) 10286));
                    }
                } else {
                    // On failure, action 1 shows the not-linked toast for every nonzero result.
                    // Action 2 shows a toast only for result 1 or 2. Other combinations, such as
                    // action 3 with result 1, show nothing.
                    if (res.getAction() == 1) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "还未关联微信账号");
                            }
                        });
                    } else if (res.getAction() == 2) {
                        if (res.getResult() == 1) {

                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "您的微信号已经关联了其它账号");

                                }
                            });

                        } else if (res.getResult() == 2) {
                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "您的账号已经关联过微信号");

                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Parse errors and casting errors are caught here, so no event or toast follows.
                e.printStackTrace();
            }

        }
    }

    public void wxAuth(String authCode, int authAction, String weixinappid) {
        HfProtocol.WxAuthReq.Builder builder = HfProtocol.WxAuthReq.newBuilder();
        builder.setAuthCode(authCode);
        builder.setAction(authAction);
        builder.setAppId(weixinappid);
        // Only action 1 leaves out the user id. For example, action 2 attaches the id currently
        // stored in MyUserUtil.
        if (authAction != 1) { //绑定用户id
            builder.setUserId(MyUserUtil.getUserId());
        }
        Packet packet = new Packet(Short.valueOf((short) 661));
        Log.e(TAG, "authAction====" + authAction + "weixinappid" + weixinappid);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);

    }

}
