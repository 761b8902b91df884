package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

/**
 * Links a child account to the user: AssociateChildReq 537; the reply 538 goes out as Event 133
 * when the result is 1, else Event 138 with the server's error text.
 */
public class AssociateChildParse implements EventUpdateListener {
    private static AssociateChildParse instance;

    private AssociateChildParse(Context context) {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_AssociateChildRes, this);
    }

    public static AssociateChildParse getInstance(Context context) {
        if (instance == null) {
            instance = new AssociateChildParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == ProtoIncPB.CMD_AssociateChildRes) {
            try {
                HfProtocol.AssociateChildRes res = HfProtocol.AssociateChildRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                Event result = new Event(res.getResult() == 1 ? Source.RELATION_CHILD_SUCCESS : Source.RELATION_CHILD_FAIL);
                result.setObject(res.getErrorInfo());
                EventCenter.dispatch(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void associateChild(String relationName, String childMobile, String childPassword) {
        HfProtocol.AssociateChildReq.Builder builder = HfProtocol.AssociateChildReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setRelationName(relationName);
        builder.setChildMobile(childMobile);
        builder.setChildPassword(childPassword);
        Packet packet = new Packet(ProtoIncPB.CMD_AssociateChildReq);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
