/*
 * Creates an order for an activity lesson and turns the server's answer into app events or toasts.
 * createActivityOrderReq sends the user id, lesson, ticket type and ticket count as packet 602.
 * The reply comes back as event 603, registered once in the constructor. On return code 0 the
 * order fields are copied into a CreateActivityModel and dispatched as event 10209 or 10240,
 * depending on the order status. Codes 1 and 2, and any other code, each show a short message on
 * the UI thread instead.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.CreateActivityModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class CreateActivityOrderParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static CreateActivityOrderParse instance;

    private CreateActivityOrderParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 603, this);
    }

    /**
     * Only the first call constructs the object, so the listener for 603 is registered once
     * however often this is called.
     */
    public static CreateActivityOrderParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new CreateActivityOrderParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 603) {
            try {
                HfProtocol.CreateActivityOrderRes res = HfProtocol.CreateActivityOrderRes.parseFrom(((PacketEvent)event).getPacket().getBody());
                Log.e(TAG,"res.getReturnCode()===="+res.getReturnCode()+"res.getOrderStatus()==="+res.getOrderStatus());
                // Return code 0 is the only branch that dispatches an event; every other code ends
                // in a toast.
                if(res.getReturnCode() == 0){
                    CreateActivityModel activityModel=new CreateActivityModel();
                    activityModel.setOrderId(res.getOrderId());
                    activityModel.setOrderPrice(res.getOrderPrice());
                    activityModel.setOrderStatus(res.getOrderStatus());
                    activityModel.setOrderTime(res.getOrderTime());

                    Event activityOrderRes=null;
                    // An order status of 1 selects event 10209, and any other status, for example
                    // 0 or 2, selects 10240; both events carry the same model.
                    if(res.getOrderStatus()==1){
                        activityOrderRes=new Event((short) 10209);
                    }else{
                        activityOrderRes=new Event((short) 10240);
                    }
                    activityOrderRes.setObject(activityModel);
                    EventCenter.dispatch(activityOrderRes);
                }else if(res.getReturnCode() == 1){
                    // Toasts are posted through MyApp's runOnUiThread rather than shown directly
                    // from update; code 1 tells the user that too few tickets are left for the
                    // chosen lesson or ticket type.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(),"当前余票不足,请更改课时或票种");
                        }
                    });
                }else if(res.getReturnCode() == 2){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(),"服务器错误");
                        }
                    });
                }else{
                    // Every return code other than 0, 1 and 2 falls here and tells the user they
                    // have already signed up for this lesson.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(),"您已经报过这节课了");
                        }
                    });
                }

            }catch (Exception e){
                // Any exception, including a malformed body or an event that is not a PacketEvent,
                // is printed, and the reply is dropped with no event and no toast.
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建活动订单
     * @param lessonId 课时编号
     * @param ticketId 票种编号
     * @param ticketCnt 票种数量
     */
    public void createActivityOrderReq(int lessonId,int ticketId,int ticketCnt){
        HfProtocol.CreateActivityOrderReq.Builder builder = HfProtocol.CreateActivityOrderReq.newBuilder();
        // The user id is read from TokenUtils at call time rather than passed in by the caller.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setLessonId(lessonId);
        builder.setTicketId(ticketId);
        builder.setTicketCnt(ticketCnt);
        Packet packet = new Packet((short) 602);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
