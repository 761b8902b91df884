/*
 * Listens for event id 366, parses each body as a NotifyUpdate and only logs its command list;
 * nothing is stored or dispatched. A private helper in the class builds a chat message receipt
 * from the user id, the message id and result true, and dispatches it as packet 282.
 */
package com.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;

public class NotifyUpdateParse implements EventUpdateListener{

    private final String TAG = getClass().getSimpleName();

    private static NotifyUpdateParse instance;

    private NotifyUpdateParse() {
        // The subscription exists only after getInstance first builds the singleton.
        EventCenter.addEventUpdateListener((short) 366, this);
    }

    public static NotifyUpdateParse getInstance() {
        if (instance == null) {
            instance = new NotifyUpdateParse();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.NotifyUpdate notifyUpdate = HfProtocol.NotifyUpdate.parseFrom(packetEvent.getPacket().getBody());
            // getCmdsList reads the repeated command field, and this log line is the only effect
            // of a received packet.
            Log.e(TAG, "收到的消息CMDS_FIELD_NUMBER..1..CmdsList.."+notifyUpdate.getCmdsList());
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    // 向服务器发送回执
    private void receiveServer(HfProtocol.NotifyChatMessage notifyMessage) {
        HfProtocol.NotifyMessageResult.Builder builder = HfProtocol.NotifyMessageResult.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMsgId(notifyMessage.getMsgId());
        builder.setResult(true);
        Packet packet = new Packet((short) 282);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
