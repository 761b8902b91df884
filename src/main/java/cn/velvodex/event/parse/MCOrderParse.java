/*
 * Creates a course order for the current user and reports the outcome. createMCOrderReq sends
 * packet 654 with the user id and course id, and update handles reply event 655. A return code of
 * 0 builds an MCOrderModel and dispatches it as event 10275, codes 1 and 9999 show a short toast
 * on the UI thread, and any other code is ignored.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.MCOrderModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class MCOrderParse implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private static MCOrderParse instance;

    /**
     * Creates the single instance on the first call, which also registers the listener; later
     * context arguments are ignored.
     */
    public static MCOrderParse getInstance(Context context) {
        if (instance == null) {
            instance = new MCOrderParse(context);
        }
        return instance;
    }

    private MCOrderParse(Context context) {
        EventCenter.addEventUpdateListener((short) 655, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 655:
                try {
                    HfProtocol.MCOrderRes res = HfProtocol.MCOrderRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getReturnCode()====" + res.getReturnCode() + "res.getOrderId()===" + res.getOrderId());
                    // Only code 0 yields an order for listeners, holding the order id, platform id
                    // and total fee from the reply.
                    if (res.getReturnCode() == 0) {
                        MCOrderModel orderModel = new MCOrderModel();
                        orderModel.setOrderId(res.getOrderId());
                        orderModel.setPlatformId(res.getPlatformId());
                        orderModel.setTotalFee(res.getTotalFee());
                        Event mEvent = new Event((short) 10275);
                        mEvent.setObject(orderModel);
                        EventCenter.dispatch(mEvent);
                    } else if (res.getReturnCode() == 1) {
                        // The toast is posted through MyApp's runOnUiThread, because Android shows
                        // toasts from a thread with a looper and update may run elsewhere.
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "当前课程已经购买过了");
                            }
                        });
                    } else if (res.getReturnCode() == 9999) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each call sends a new order request; the result arrives later through update as event 655.
     */
    public void createMCOrderReq(int courseId) {
        HfProtocol.MCOrderReq.Builder builder = HfProtocol.MCOrderReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setCourseId(courseId);
        Packet packet = new Packet((short) 654);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
