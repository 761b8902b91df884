/*
 * Sends a tip encash request to the server and reacts to the reply. The single shared instance
 * registers for event 639 when it is constructed. tipEncash serialises a TipEncashReq with the
 * logged-in user's id and the tip count into packet 638 and dispatches it, and update parses the
 * matching TipEncashRes. A successful reply is re-broadcast as event 10254, and a failed one is
 * shown to the user as a short toast.
 */
package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.utils.T;

public class TipEncashParse implements EventUpdateListener {
    /**
     * Created once by getInstance; later calls return it without registering again, so each reply
     * reaches one listener.
     */
    private static TipEncashParse instance;

    private String TAG = this.getClass().getSimpleName();

    private TipEncashParse(Context context) {
        EventCenter.addEventUpdateListener((short) 639, this);
    }

    //get TipEncashParse instance
    public static TipEncashParse getInstance(Context context) {
        if (null == instance) {
            instance = new TipEncashParse(context);
        }
        return instance;
    }

    public void tipEncash(int tipCount) {
        HfProtocol.TipEncashReq.Builder reqB = HfProtocol.TipEncashReq.newBuilder();
        reqB.setUserId(TokenUtils.get().getUserId());
        reqB.setTipCnt(tipCount);
        Packet packet = new Packet((short) 638);
        packet.setBody(reqB.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }


    @Override
    public void update(Event event) {
        // Only id 639 is handled; any other event reaching this listener is ignored.
        switch (event.getId()) {
            case 639: {
                try {
                    HfProtocol.TipEncashRes res = cn.velvodex.protocol.HfProtocol.TipEncashRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    // Return code 0 is success, 1 shows a server-error toast asking the user to
                    // retry, and any other code shows an insufficient-balance toast.
                    if (res.getReturnCode() == 0) {
                        EventCenter.dispatch(new Event((short) 10254));
                    } else if (res.getReturnCode() == 1) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    } else {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "抱歉,红花余额不足");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A body that fails to parse is only logged, so neither the success event nor
                    // a toast follows.
                    e.printStackTrace();
                }
                break;
            }

            default:
                break;
        }
    }
}
