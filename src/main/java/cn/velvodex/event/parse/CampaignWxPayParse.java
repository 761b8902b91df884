/*
 * Asks the server to create a WeChat Pay order for an activity and hands the signed payment fields
 * back to the screen that asked. wxPayEvent sends packet 504 with a context code naming the
 * caller; the reply, event 505, echoes that code. update copies the reply into a
 * CampaignWxPayModel and dispatches it on event 117, 140 or 141 according to the code. A failed
 * order or an unknown code instead dispatches event 156 and shows a toast on the UI thread.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.CampaignWxPayModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.GlobalVar;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class CampaignWxPayParse implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    private static CampaignWxPayParse instance = null;

    private CampaignWxPayParse(Context invoker) {
        // 注册监听
        EventCenter.addEventUpdateListener((short) 505, this);
    }

    public static CampaignWxPayParse getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignWxPayParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {

        if (event.getId() == 505) {
            try {
                HfProtocol.WeixinPayRes res = HfProtocol.WeixinPayRes
                        .parseFrom(((PacketEvent) event).getPacket()
                                .getBody());
                Log.e(TAG, "res.getReturnCode()===" + res.getReturnCode() + "getContext===" + res.getContext() + "res.getOrderID()==" + res.getOrderID() + "res.getPrepayID()==" + res.getPrepayID() + "res.getPackage()==" + res.getPackage() + "res.getPartnerId()==" + res.getPartnerId() + "res.getNonceStr()==" + res.getNonceStr() + "res.getTimeStamp()==" + res.getTimeStamp() + "res.getSign()==" + res.getSign() + "res.getAppID()==" + res.getAppID());
                // 统一下单成功
                if (res.getReturnCode() == 1) {
                    CampaignWxPayModel model = new CampaignWxPayModel();
                    model.setOrderId(res.getOrderID());
                    model.setPrepayID(res.getPrepayID());
                    model.setPackageStr(res.getPackage());
                    model.setPartnerId(res.getPartnerId());
                    model.setNonceStr(res.getNonceStr());
                    model.setTimeStamp(res.getTimeStamp());
                    model.setSign(res.getSign());
                    model.setAppId(res.getAppID());
                    Event event1 = null;
                    // The context is the same int that wxPayEvent sent, so it selects which
                    // caller's event receives the model.
                    if (res.getContext() == GlobalVar.CAMPAIGN_WXPAY_FROM_JOIN) {
                        event1 = new Event((short) 117);
                    } else if (res.getContext() == GlobalVar.CAMPAIGN_WXPAY_FROM_ALL) {
                        event1 = new Event((short) 140);
                    } else if (res.getContext() == GlobalVar.CAMPAIGN_WXPAY_FROM_UNPAID) {
                        event1 = new Event((short) 141);
                    }
                    // A context matching none of the three constants is handled like a failed
                    // order, and the return keeps the null event from being dispatched.
                    if (event1 == null) {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                EventCenter.dispatch(new Event((short) 156));
                                T.showShort(MyApp.getContext(), "微信支付异常,请重试");
                            }
                        });
                        return;
                    }
                    // The model rides on the event as its object; this dispatch runs on the
                    // current thread, unlike the failure paths.
                    event1.setObject(model);
                    EventCenter.dispatch(event1);
                    // 统一下单失败
                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EventCenter.dispatch(new Event((short) 156));
                            T.showShort(MyApp.getContext(), "系统错误, 请重新提交订单");
                        }
                    });
                }
            } catch (Exception e) {
                // A parse failure is only printed, so no event or toast follows.
                e.printStackTrace();
            }
        }
    }

    /**
     * 发起微信支付请求
     *
     * @param model
     * @param context 来源“GlobalVar.CAMPAIGN_WXPAY_FROM_..”
     */
    public void wxPayEvent(CampaignWxPayModel model, int context) {
        HfProtocol.WeixinPayReq.Builder builder = HfProtocol.WeixinPayReq.newBuilder();
        // The context code is echoed back in the reply and routes the result in update.
        builder.setContext(context);
        builder.setUserID(TokenUtils.get().getUserId());
        builder.setOrderID(model.getOrderId());// 订单号
        // Amount and fee type are passed through from the model without conversion.
        builder.setTotalFee(model.getTotalFee()); // 订单金额
        builder.setFeeType(model.getFeeType());
        String ip = "0.0.0";
        Log.e(TAG, "ip============" + ip);
        builder.setBillCreateIp(ip);
        // Packet 504 is the request; its reply arrives as event 505.
        Packet packet = new Packet((short) 504);
        packet.setBody(builder.build().toByteArray());

        // dispatch socket event
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
