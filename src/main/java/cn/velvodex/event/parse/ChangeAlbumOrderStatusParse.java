/*
 * Changes the status of an album order on the server and tells the right screen about the result.
 * changeAlbumOrderStatus sends packet 564 with the order id, new status and two routing values,
 * contextId and dir. The server echoes them back in reply event 565, and update uses them to
 * choose which event carries an AlbumOrderStatusModel. A failed result only shows a toast on the
 * UI thread.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.AlbumOrderStatusModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class ChangeAlbumOrderStatusParse implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call; the constructor registers the listener for 565.
     */
    private static ChangeAlbumOrderStatusParse instance = null;

    private ChangeAlbumOrderStatusParse(Context invoker) {
        // 注册监听
        EventCenter.addEventUpdateListener((short) 565, this);
    }

    public static ChangeAlbumOrderStatusParse getInstance(Context context) {
        if (instance == null) {
            instance = new ChangeAlbumOrderStatusParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {

        if (event.getId() == 565) {
            try {
                HfProtocol.ChangeAlbumOrderStatusRes res = HfProtocol.ChangeAlbumOrderStatusRes
                        .parseFrom(((PacketEvent) event).getPacket()
                                .getBody());
                Log.e(TAG, "res.getResult()===" + res.getResult() + "res.getContextId()===" + res.getContextId() + "res.getDir()===" + res.getDir() + "res.getOrderId()===" +
                        res.getOrderId() + "res.getNewOrderStatus()===" + res.getNewOrderStatus());
                // 操作成功
                if (res.getResult() == 0) {
                    // The model carries only the order id and the new status the server reports.
                    AlbumOrderStatusModel model = new AlbumOrderStatusModel();
                    model.setOrderId(res.getOrderId());
                    model.setOrderStatus(res.getNewOrderStatus());
                    Event event1 = null;
                    // The echoed contextId picks the event. For contextId 0, and for 1 and 7 (the
                    // Unpaid and Completed tabs, which have no event of their own), dir 1 gives 167
                    // and dir 2 gives 168. Ids 6, 2, 5 and 4 give 169, 172, 170 and 171.
                    if (res.getContextId() == 0 || res.getContextId() == 1 || res.getContextId() == 7) {
                        if (res.getDir() == 1) {
                            event1 = new Event((short) 167);
                        } else if (res.getDir() == 2) {
                            event1 = new Event((short) 168);
                        }
                    } else if (res.getContextId() == 6) {
                        event1 = new Event((short) 169);
                    } else if (res.getContextId() == 2) {
                        event1 = new Event((short) 172);
                    } else if (res.getContextId() == 5) {
                        event1 = new Event((short) 170);
                    } else if (res.getContextId() == 4) {
                        event1 = new Event((short) 171);
                    }
                    event1.setObject(model);
                    // The result event is dispatched on the current thread, while the failure
                    // toast below is posted to the UI thread.
                    EventCenter.dispatch(event1);
                    // 操作失败
                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            T.showShort(MyApp.getContext(), "提交失败,请重试");
                        }
                    });
                }
            } catch (Exception e) {
                // Parse failures are only printed; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * 改变相册定单的状态
     *
     * @param orderId     订单id
     * @param orderStatus 状态(参考AlbumOrderStatusModel)
     */
    public void changeAlbumOrderStatus(String orderId, int orderStatus, int contextId, int dir) {
        HfProtocol.ChangeAlbumOrderStatusReq.Builder builder = HfProtocol.ChangeAlbumOrderStatusReq.newBuilder();
        Log.e(TAG, "orderId===" + orderId + "orderStatus===" + orderStatus);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setOrderId(orderId);
        builder.setOrderStatus(orderStatus);
        // contextId and dir do not affect the request itself; they come back in the reply to
        // select the event, for example contextId 6 gives event 169.
        builder.setContextId(contextId);
        builder.setDir(dir);
        // Packet 564 is the request; its reply arrives as event 565.
        Packet packet = new Packet((short) 564);
        packet.setBody(builder.build().toByteArray());
        // dispatch socket event
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
