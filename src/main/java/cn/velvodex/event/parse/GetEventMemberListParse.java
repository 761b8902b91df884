package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that asks for the people signed up to a campaign (508) and dispatches the reply (509)
 * as event 113 with a List of EventMemberModel.
 */
public class GetEventMemberListParse implements EventUpdateListener {

    private static GetEventMemberListParse instance;

    public static GetEventMemberListParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetEventMemberListParse();
        }
        return instance;
    }

    private GetEventMemberListParse() {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetEventMemberListRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetEventMemberListRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetEventMemberListRes res = HfProtocol.GetEventMemberListRes.parseFrom(packet.getBody());
                    List<EventMemberModel> members = new ArrayList<EventMemberModel>();
                    for (HfProtocol.GetEventMemberListRes.Member member : res.getMemberListList()) {
                        EventMemberModel model = new EventMemberModel();
                        model.setName(member.getName());
                        model.setUserIcon(member.getUserIcon());
                        model.setTicketName(member.getTicketName());
                        model.setTicketPrice(member.getTicketPrice());
                        members.add(model);
                    }
                    Event membersEvent = new Event(Source.EVENT_MEMBER_LIST_RETURN);
                    membersEvent.setObject(members);
                    EventCenter.dispatch(membersEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getEventMemberList(int eventId) {
        HfProtocol.GetEventMemberListReq.Builder builder = HfProtocol.GetEventMemberListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setEventId(String.valueOf(eventId));
        Packet pack = new Packet(ProtoIncPB.CMD_GetEventMemberListReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
