/*
 * Creates a purchase order for one course and reports the outcome. The single instance registers
 * for id 655 on first getInstance. createMCOrderReq sends packet 654 carrying the user id and
 * course id through EventCenter. update parses the reply: code 0 publishes an MCOrderModel in
 * event 10275, codes 1 and 9999 show a toast, and any other code produces nothing.
 */
package com.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.MyApp;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import cn.velvodex.model.MCOrderModel;
import com.velvodex.utils.T;

/**
 * 创建课程订单
 */

public class MCOrderParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static MCOrderParse instance;

    private MCOrderParse(Context context) {
        EventCenter.addEventUpdateListener((short) 655, this);
    }

    public static MCOrderParse getInstance(Context context) {
        if (instance == null) {
            instance = new MCOrderParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // The cast assumes a 655 event is a PacketEvent; otherwise the exception is caught and
        // printed.
        if (event.getId() == 655) {
            try {
                HfProtocol.MCOrderRes res = HfProtocol.MCOrderRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                Log.e(TAG, "res.getReturnCode()====" + res.getReturnCode() + "res.getOrderId()===" + res.getOrderId());
                if (res.getReturnCode() == 0) {
                    // Order id, platform id and total fee are copied from the reply for the
                    // payment step listening on 10275.
                    MCOrderModel model = new MCOrderModel();
                    model.setOrderId(res.getOrderId());
                    model.setPlatformId(res.getPlatformId());
                    model.setTotalFee(res.getTotalFee());
                    Event e = new Event((short) 10275);
                    e.setObject(model);
                    EventCenter.dispatch(e);

                } else if (res.getReturnCode() == 1) { //1已经购买过
                    // Toasts go through runOnUiThread so they display on the main thread whatever
                    // thread delivers update.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "当前课程已经购买过了");
                        }
                    });
                } else if (res.getReturnCode() == 9999) { //服务器错误
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "服务器错误");
                        }
                    });
                }
            } catch (Exception e) {
                // A malformed reply is only printed; no event or toast follows.
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建订单的请求
     */
    public void createMCOrderReq(int courseId) {
        HfProtocol.MCOrderReq.Builder req = HfProtocol.MCOrderReq.newBuilder();
        //用户的id
        req.setUserId(TokenUtils.get().getUserId());
        //课程的id
        req.setCourseId(courseId);
        // The course id is sent unchecked, and the reply arrives in update as 655.
        Packet od = new Packet((short) 654);
        od.setBody(req.build().toByteArray());
        PacketEvent event = new PacketEvent(od);
        EventCenter.dispatch(event);
    }
}
