/*
 * Requests an order for a given coin count with packet 634 and handles reply 635. On return code
 * 0, the order id, total fee and platform id are copied into a TipOrderModel and dispatched as
 * event 10249. Any other code shows a short retry message on the UI thread. The singleton
 * subscribes to 635 the first time getInstance runs.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.TipOrderModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class TipOrderParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static TipOrderParse instance;

    private TipOrderParse(Context context) {
        EventCenter.addEventUpdateListener((short) 635, this);
    }

    public static TipOrderParse getInstance(Context context) {
        if (instance == null) {
            instance = new TipOrderParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 635:
                try {
                    HfProtocol.TipOrderRes tipOrderRes = HfProtocol.TipOrderRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    // Only code 0 builds the order model; every other code, whatever its value,
                    // gets the same retry message.
                    if (tipOrderRes.getReturnCode() == 0) {
                        TipOrderModel tipOrderModel = new TipOrderModel();
                        tipOrderModel.setOrderId(tipOrderRes.getOrderId());
                        // The model's order price is the server's total fee, not a value computed
                        // from the requested coin count.
                        tipOrderModel.setOrderPrice(tipOrderRes.getTotalFee());
                        tipOrderModel.setPlatformId(tipOrderRes.getPlatformId());
                        Event eventTow = new Event((short) 10249);
                        eventTow.setObject(tipOrderModel);
                        EventCenter.dispatch(eventTow);
                    } else {
                        // runOnUiThread puts the message on the UI thread no matter which thread
                        // delivered the reply.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, so the user sees neither the order event
                    // nor the message.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 创建花币订单
     */
    public void tipOrder(int coinCount) {
        HfProtocol.TipOrderReq.Builder builder = HfProtocol.TipOrderReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // Only the user id and the coin count are sent; any price comes back in the reply.
        builder.setCoinCount(coinCount);
        Packet pkg = new Packet((short) 634);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
