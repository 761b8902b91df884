package cn.velvodex.event.parse;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.ChildInfo;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that asks for the children of the logged-in user (535) and turns the reply (536) into
 * event 132 with a List of ChildInfo, or event 144 when there are none.
 */
public class GetMyChildrenParse implements EventUpdateListener {

    private static GetMyChildrenParse instance;

    public static GetMyChildrenParse getInstance() {
        if (instance == null) {
            instance = new GetMyChildrenParse();
        }
        return instance;
    }

    private GetMyChildrenParse() {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetMyChildrenRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetMyChildrenRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetMyChildrenRes res = HfProtocol.GetMyChildrenRes.parseFrom(packet.getBody());
                    if (res.getChildrenCount() == 0) {
                        EventCenter.dispatch(new Event(Source.MY_CHILDREN_IS_NULL));
                        break;
                    }
                    List<ChildInfo> children = new ArrayList<ChildInfo>();
                    for (HfProtocol.GetMyChildrenRes.ChildInfo child : res.getChildrenList()) {
                        ChildInfo info = new ChildInfo();
                        info.setUserId(child.getUserId());
                        info.setUserName(child.getUserName());
                        info.setUserIcon(child.getUserIcon());
                        info.setUserMobile(child.getUserMobile());
                        children.add(info);
                    }
                    Event childrenEvent = new Event(Source.MY_CHILDREN_RETURN);
                    childrenEvent.setObject(children);
                    EventCenter.dispatch(childrenEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getMyChildren() {
        HfProtocol.GetMyChildrenReq.Builder builder = HfProtocol.GetMyChildrenReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        Packet pack = new Packet(ProtoIncPB.CMD_GetMyChildrenReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
