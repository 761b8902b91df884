package cn.velvodex.api;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.NettyClient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Sends the requests that the code posts on EventCenter as a PacketEvent. It listens on every
 * request command (ProtoIncPB.CMD_*Req) and on the notifies that the client sends itself, never on
 * a reply, so an incoming packet is not sent back.
 */
public class SocketConnection implements EventUpdateListener {

    private static final short[] CLIENT_NOTIFIES = {
            ProtoIncPB.CMD_NotifyMessageResult,
            ProtoIncPB.CMD_NotifyChannelMsgResult,
            ProtoIncPB.CMD_NotifySysMessageResult,
            ProtoIncPB.CMD_NotifySysMessageState,
            ProtoIncPB.CMD_NotifyPushToken
    };

    public SocketConnection() {
        for (Field field : ProtoIncPB.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == short.class
                    && field.getName().endsWith("Req")) {
                try {
                    EventCenter.addEventUpdateListener(field.getShort(null), this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        for (short cmd : CLIENT_NOTIFIES) {
            EventCenter.addEventUpdateListener(cmd, this);
        }
    }

    @Override
    public void update(Event event) {
        if (event instanceof PacketEvent) {
            NettyClient.getInstance().sendPacket(((PacketEvent) event).getPacket());
        }
    }
}
