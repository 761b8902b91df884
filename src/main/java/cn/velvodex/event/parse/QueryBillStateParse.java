/*
 * Asks the server for the state of an order and reacts to the reply. queryBillStateEvent builds a
 * QueryBillStateReq from the current user id and the order id and dispatches it as a packet with
 * id 506. The constructor registers the single instance for id 507, and update decodes those
 * packets as QueryBillStateRes. Return code 1 becomes an internal event with id 118, codes 2 to 5
 * each show a short toast, and any other code is ignored.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

/**
 * 查询订单状态
 */
public class QueryBillStateParse implements EventUpdateListener {

    private String TAG = this.getClass().getSimpleName();
    private static QueryBillStateParse instance;

    private QueryBillStateParse(Context context) {
        EventCenter.addEventUpdateListener((short) 507, this);
    }

    /**
     * The Context is accepted but not stored; only the first call does the registration.
     */
    public static QueryBillStateParse getInstance(Context context) {
        if (instance == null) {
            instance = new QueryBillStateParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 507:
                try {
                    HfProtocol.QueryBillStateRes res = HfProtocol.QueryBillStateRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getReturnCode()===" + res.getReturnCode());
                    // Example: a reply with return code 3 takes the third branch and only shows a
                    // toast. No event is dispatched, so listeners of id 118 hear nothing for any
                    // code other than 1.
                    switch (res.getReturnCode()) {
                        case 1:
                            EventCenter.dispatch(new Event((short) 118));
                            break;
                        case 2:
                            // 余额不足
                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "余额不足");
                                }
                            });
                            break;
                        case 3:
                            // 商户订单已支付
                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "商户订单已支付");
                                }
                            });
                            break;
                        case 4:
                            //当前订单已关闭
                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "当前订单已关闭, 请重新提交订单");
                                }
                            });
                            break;
                        case 5:
                            // 系统错误
                            MyApp.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    T.showShort(MyApp.getContext(), "系统错误, 请重新提交订单");
                                }
                            });
                            break;
                        default:
                             break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * The reply arrives later through update, not as a return value. A null OrderID makes the
     * protobuf setter throw NullPointerException before anything is dispatched.
     */
    public void queryBillStateEvent(String OrderID) {
        HfProtocol.QueryBillStateReq.Builder builder = HfProtocol.QueryBillStateReq.newBuilder();
        builder.setUserID(TokenUtils.get().getUserId()); //用户ID
        builder.setOrderID(OrderID);//订单号
        Packet packet = new Packet((short) 506);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
