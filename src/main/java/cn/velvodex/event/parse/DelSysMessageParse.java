/*
 * Deletes a system message on the server and tells the app when it is gone. delSysMessage sends
 * the current user's id with the sender id and message id as packet 514. The reply comes back as
 * event 515, which the constructor registers for. On a result of 1 the message id is dispatched as
 * event 1111; otherwise a retry toast is shown using the Context kept from the first getInstance
 * call.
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
import cn.velvodex.utils.sp.SharedPrefConstant;

/**
 * 删除系统消息
 */
public class DelSysMessageParse implements EventUpdateListener, SharedPrefConstant {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set only by the first getInstance call, since later calls with another context do not
     * rebuild the instance. It is used for the failure toast.
     */
    private Context mContext;
    private static DelSysMessageParse instance;

    private DelSysMessageParse(Context mContext) {
        this.mContext = mContext;
        EventCenter.addEventUpdateListener((short) 515, this);
    }

    public static DelSysMessageParse getInstance(Context context) {
        if (instance == null) {
            instance = new DelSysMessageParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 515) {
            parseGetUserDetailRes(event);
        }

    }

    /**
     * Decodes the 515 reply. Success is result 1 in this reply, not 0.
     */
    private void parseGetUserDetailRes(Event event) {
        try {
            HfProtocol.DeleteSysMessageRes res =
                    HfProtocol.DeleteSysMessageRes.parseFrom(
                            ((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "getMsgId===" + res.getMsgId() + "getResult===" + res.getResult());
            // A reply with msgId 7 and result 1 dispatches event 1111 whose object is 7. Result 0
            // or any other value shows the delete-failed retry toast and dispatches nothing.
            if (res.getResult() == 1) {
                Event delSuccess=new Event((short) 1111);
                delSuccess.setObject(res.getMsgId());
                EventCenter.dispatch(delSuccess);
            } else {
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        T.showShort(mContext, "删除失败,请重试");
                    }
                });
            }
        } catch (Exception e) {
            // A malformed body is only printed; no event or toast follows.
            e.printStackTrace();
        }
    }

    public void delSysMessage(int fromId, int msgId) {
        HfProtocol.DeleteSysMessageReq.Builder builder = HfProtocol.DeleteSysMessageReq.newBuilder();
        Log.e(TAG, "fromId====" + fromId + "msgId====" + msgId);
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setFromId(fromId);
        builder.setMsgId(msgId);
        Packet packet = new Packet((short) 514);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
