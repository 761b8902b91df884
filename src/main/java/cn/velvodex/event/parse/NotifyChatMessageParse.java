/*
 * Handles one-to-one chat messages that the server pushes under event id 276. Each parsed message
 * is first acknowledged through receiveServer, as packet 282 carrying its msgId, and then turned
 * into a MsgItem. A valid item that is not stored yet gets its sender info filled in, is saved
 * with a UI update and raises a new-message notification. Items without an audience type are only
 * logged.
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

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.utils.HfNotificationManager;

/**
 * 接收服务器发来的单聊消息 并返回
 *
 */
public class NotifyChatMessageParse implements EventUpdateListener {

    private static NotifyChatMessageParse instance;
    private final String TAG = getClass().getSimpleName();

    private NotifyChatMessageParse() {
        EventCenter.addEventUpdateListener((short) 276, this);
    }


    public static NotifyChatMessageParse getInstance() {
        if (instance == null) {
            instance = new NotifyChatMessageParse();
        }

        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifyChatMessage chatMessage = HfProtocol.NotifyChatMessage.parseFrom(packetEvent.getPacket().getBody());
            // The acknowledgement goes out for every body that parses, including ones later
            // rejected as duplicates or for having no audience type.
            receiveServer(chatMessage);
            Log.e(TAG, "收到单聊的消息MsgId.." + chatMessage.getMsgId() + "fromId.." + chatMessage.getFromUserId() + "toId" + chatMessage.getToUserId() + "发送内容" + chatMessage.getMsgContent() + "时间" + chatMessage.getMsgTime() + "头像消息类型" + chatMessage.getMsgType() + "语音长度");


            MsgItem msgItem = HfMessageUtil.parseNotifyChatMessage(chatMessage);
            // The audience type is needed for the duplicate lookup below, so an item without one
            // cannot be checked and is logged instead of saved.
            if (msgItem.getAudienceType() != null) {
                //packetid 存在判断
                boolean packetId = ChatManager.getInstance(MyApp.getContext()).getChatDao().chatPacketId(msgItem.getPacketID(), msgItem.getAudienceType().value());
                Log.e("packetid", "Chatpacketid。。。。。。。。。。" + packetId);
                if (!packetId) {
                    // getFromUserInfo is called on the item before it is saved and before the
                    // notification is raised.
                    HfMessageUtil.getFromUserInfo(msgItem);
                    HfMessageUtil.saveAndNotifyUIChanged(msgItem);
                    HfNotificationManager.getInstance().newMessageNotify(msgItem);
                }

            } else {
                Log.e(TAG, "RECV AN ERROR MESSAGE: " + chatMessage.toString());
            }


        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }


    }

    /**
     * 给服务器发送消息反馈
     *
     * @param m
     */
    private void receiveServer(HfProtocol.NotifyChatMessage m) {
        HfProtocol.NotifyMessageResult.Builder builder = HfProtocol.NotifyMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(m.getMsgId());
        // Packet 282 is shared with the group-message acknowledgement; both send a
        // NotifyMessageResult with result true.
        builder.setResult(true);

        Packet packet = new Packet((short) 282);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
