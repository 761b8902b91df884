/*
 * Receives server push packets registered under event id 366 and decodes them as NotifyUpdate.
 * update only logs the decoded command list; nothing is stored or forwarded. The instance is a
 * lazily created singleton whose constructor does the registration.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 解析推送过来的数据
 */

public class NotifyUpdateParse implements EventUpdateListener{
    private final String TAG = this.getClass().getSimpleName();
    private static NotifyUpdateParse instance;
    private NotifyUpdateParse() {
        EventCenter.addEventUpdateListener((short) 366, this);//服务器推送的数据
    }
    public static NotifyUpdateParse getInstance() {
        if (instance == null) {
            instance = new NotifyUpdateParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // A non-PacketEvent argument throws ClassCastException, since only protobuf parse errors
        // are caught.
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifyUpdate notifyChatMsg = HfProtocol.NotifyUpdate.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "收到的消息"+"CMDS_FIELD_NUMBER..1..CmdsList.." + notifyChatMsg.getCmdsList());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    //告诉服务器已经收到消息
    private void receiveServer(HfProtocol.NotifyChatMessage notifyChatMessage) {
        // Builds an acknowledgement for a chat message from the current user id, the message's
        // msgId and result true. It wraps this in a packet with id 282 and dispatches it through
        // EventCenter as a PacketEvent.
        HfProtocol.NotifyMessageResult.Builder builder = HfProtocol.NotifyMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(notifyChatMessage.getMsgId());
        builder.setResult(true);
        Packet packet = new Packet((short) 282);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
