/*
 * Sets the current user's photo price with packet 648 and handles reply 649. A return code of 0
 * publishes the price from the reply as event 10271. Any other code shows a short retry message
 * instead. The singleton subscribes to 649 on the first getInstance call.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class SetPhotoPriceParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static SetPhotoPriceParse instance;

    private SetPhotoPriceParse(Context context) {
        EventCenter.addEventUpdateListener((short) 649, this);
    }

    public static SetPhotoPriceParse getInstance(Context context) {
        if (instance == null) {
            instance = new SetPhotoPriceParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 649:
                try {
                    HfProtocol.SetPhotoPriceRes res = HfProtocol.SetPhotoPriceRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    // Only 0 counts as success; every other return code takes the same message
                    // branch, with no distinction between codes.
                    if (res.getReturnCode() == 0) {
                        Event eventTow = new Event((short) 10271);
                        // The price forwarded is the one the server returned, not the value that
                        // was requested.
                        eventTow.setObject(res.getPrice());
                        EventCenter.dispatch(eventTow);
                    } else {
                        // The message is posted with runOnUiThread, so it is shown on the UI
                        // thread whatever thread delivers the event.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    }
                } catch (Exception e) {
                    // If parsing fails, neither event 10271 nor the message appears, so the UI
                    // gets no feedback.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 设置照片价格
     */
    public void setPhotoPrice(int price) {
        HfProtocol.SetPhotoPriceReq.Builder builder = HfProtocol.SetPhotoPriceReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // The price is sent exactly as given; no range check is done here.
        builder.setPrice(price);
        Packet pkg = new Packet((short) 648);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
