/*
 * Fetches the details of one order as packet 618 and turns a successful 619 event into an
 * ActivityOrderDetailModel carried by event 10235. The constructor registers the single instance
 * for id 619, so getInstance has to run before the response event arrives. On return code 0, six
 * fields are copied: order id, pay time, QR code URL, course name, start time and end time. On any
 * other code, T.showShort is called with a fixed message on the UI thread and no event is sent.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.ActivityOrderDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class ActivityGetOrderDetailParse implements EventUpdateListener {
    private static ActivityGetOrderDetailParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityGetOrderDetailParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 619,this);
    }

    public static ActivityGetOrderDetailParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityGetOrderDetailParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 619:
                try {
                    // Decode errors and a non-PacketEvent both fall into the catch, which only
                    // prints the stack trace, so 10235 listeners are never told about those
                    // failures.
                    HfProtocol.ActivityGetOrderDetailsRes res = HfProtocol.ActivityGetOrderDetailsRes.parseFrom(((PacketEvent) event).getPacket().getBody());


                    if (res.getReturnCode() == 0) {

                        ActivityOrderDetailModel orderDetailModel = new ActivityOrderDetailModel();

                        orderDetailModel.setOrderId(res.getOrderId());
                        orderDetailModel.setPayTime(res.getPayTime());
                        orderDetailModel.setQrcodeUrl(res.getQrcodeUrl());
                        orderDetailModel.setCourseName(res.getCourseName());
                        orderDetailModel.setStartTime(res.getStartTime());
                        orderDetailModel.setEndTime(res.getEndTime());
                        // Listeners for 10235 must cast getObject back to
                        // ActivityOrderDetailModel.
                        Event idEvent = new Event((short) 10235);
                        idEvent.setObject(orderDetailModel);
                        EventCenter.dispatch(idEvent);

                    } else {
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

    public void getOrderDetail(String orderId){
        HfProtocol.ActivityGetOrderDetailsReq.Builder builder = HfProtocol.ActivityGetOrderDetailsReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // orderId must be non-null, because protobuf string setters reject null.
        builder.setOrderId(orderId);

        Packet packet = new Packet((short) 618);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
