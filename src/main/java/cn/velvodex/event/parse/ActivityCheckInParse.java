/*
 * Sends a check-in request for an order as packet 604 and turns the event 605 that follows into
 * either event 10229 or a message. getInstance creates one shared instance on first use, and its
 * constructor registers that instance with EventCenter for id 605. getInstance must therefore be
 * called before a 605 event arrives, or update never runs. checkIn builds the request from the
 * current user id and its arguments. update decodes the body and branches on the return code.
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

public class ActivityCheckInParse  implements EventUpdateListener {
    private static ActivityCheckInParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityCheckInParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 605,this);
    }

    public static ActivityCheckInParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityCheckInParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 605:
                try {
                    // The cast assumes the 605 event is a PacketEvent. A different Event subtype
                    // or a malformed body throws here, and the catch only prints the trace, so no
                    // follow-up event is dispatched.
                    HfProtocol.ActivityCheckInRes res = HfProtocol.ActivityCheckInRes.parseFrom(((PacketEvent) event).getPacket().getBody());


                    if (res.getReturnCode() == 0) {
                        EventCenter.dispatch(new Event((short) 10229));
                    } else {
                        // Any nonzero return code takes this branch. T.showShort is called with a
                        // fixed message on the UI thread, and no event is sent, so listeners for
                        // 10229 hear nothing.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void checkIn(String orderId , int photoId,String clientLatlng,String clientAddress){
        HfProtocol.ActivityCheckInReq.Builder builder = HfProtocol.ActivityCheckInReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // Protobuf builders throw NullPointerException on null string fields, so orderId,
        // clientLatlng and clientAddress must be non-null.
        builder.setOrderId(orderId);
        builder.setPhotoId(photoId);
        builder.setClientLatlng(clientLatlng);
        builder.setClientAddress(clientAddress);

        Packet packet = new Packet((short) 604);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
