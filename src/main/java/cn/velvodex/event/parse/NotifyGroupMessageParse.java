/*
 * Handles group messages that the server pushes under event id 280. The body is parsed,
 * acknowledged at once as packet 282 with its msgId, and converted to a MsgItem. When the item has
 * an audience type and its packet id is not stored yet, it is enriched through getClassInfo, saved
 * with a UI update and announced by a notification.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.ChatManager;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.utils.HfNotificationManager;

/**
 * 接收服务器发来的群组消息
 */
public class NotifyGroupMessageParse implements EventUpdateListener {

    private static NotifyGroupMessageParse instance;
    private String TAG = getClass().getSimpleName();

    private NotifyGroupMessageParse() {
        EventCenter.addEventUpdateListener((short) 280, this);
    }


    public static NotifyGroupMessageParse getInstance() {
        if (instance == null) {
            instance = new NotifyGroupMessageParse();
        }

        return instance;
    }


    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;


        try {
            HfProtocol.NotifyGroupMessage  groupMessage = HfProtocol.NotifyGroupMessage.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "收到的群聊消息fromId.." + groupMessage.getFromUserId() + "toId" + groupMessage.getToGroupId() + "发送内容" + groupMessage.getMsgContent() + "时间" + groupMessage.getMsgTime() + "头像消息类型" + groupMessage.getMsgType() + " packetid.." + groupMessage.getMsgId());
            // The acknowledgement is sent before the message is validated or checked for
            // duplicates, so duplicates and items without an audience type are acknowledged too.
            receiveServer(groupMessage);
            MsgItem msgItem = HfMessageUtil.parseNotifyGroupMessage(groupMessage);
            if (msgItem.getAudienceType() != null) {
                //packetid 存在判断
                boolean packetId = ChatManager.getInstance(MyApp.getContext()).getChatDao().chatPacketId(msgItem.getPacketID(), msgItem.getAudienceType().value());
                Log.e("packetid", "Chatpacketid。。。。。。。。。。" + packetId);
                // A stored packet id for the same audience type means this message is already
                // saved, so it is skipped without saving or notifying.
                if (!packetId) {
                    // Group items are enriched with getClassInfo, where chat items use
                    // getFromUserInfo.
                    HfMessageUtil.getClassInfo(msgItem);
                    HfMessageUtil.saveAndNotifyUIChanged(msgItem);
                    HfNotificationManager.getInstance().newMessageNotify(msgItem);
                }
            } else {
                Log.e(TAG, "RECV AN ERROR MESSAGE: ");
            }
        } catch (Exception e) {
            // Exception is caught here, so a parse failure, a bad cast or an error while saving is
            // logged and swallowed; if parsing failed, no acknowledgement was sent.
            Log.e(TAG, "update: " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * @param m 反馈服务器
     */
    private void receiveServer(HfProtocol.NotifyGroupMessage m) {
        HfProtocol.NotifyMessageResult.Builder builder = HfProtocol.NotifyMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(m.getMsgId());
        builder.setResult(true);

        Packet packet = new Packet((short) 282);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
