package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.dao.model.EventItem;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that asks for a page of campaigns (499; type 0 all campaigns, 1 the user's own) and
 * dispatches the reply (500) as event 111 with the whole list: the new page alone on a refresh, else
 * the list passed in followed by the new page.
 */
public class GetEventListParse implements EventUpdateListener {

    private static final int PAGE_SIZE = 20;

    private static GetEventListParse instance;

    private List<EventItem> mCurrentList = new ArrayList<EventItem>();

    public static GetEventListParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetEventListParse();
        }
        return instance;
    }

    private GetEventListParse() {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetEventListRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetEventListRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetEventListRes res = HfProtocol.GetEventListRes.parseFrom(packet.getBody());
                    List<EventItem> list = new ArrayList<EventItem>(mCurrentList);
                    for (HfProtocol.GetEventListRes.EventItem item : res.getEventListList()) {
                        EventItem eventItem = new EventItem();
                        eventItem.setEventId(Integer.parseInt(item.getEventId()));
                        eventItem.setBannerId(item.getBannerId());
                        eventItem.setSubject(item.getSubject());
                        eventItem.setLocation(item.getLocation());
                        eventItem.setBeginTime(item.getBeginTime());
                        eventItem.setEndTime(item.getEndTime());
                        eventItem.setCloseTime(item.getCloseTime());
                        eventItem.setMinFee(item.getMinFee());
                        eventItem.setPublisherId(item.getPublisherId());
                        eventItem.setPublisherName(item.getPublisherName());
                        eventItem.setPublisherIcon(item.getPublisherIcon());
                        eventItem.setEventStatus(item.getEventStatus());
                        eventItem.setJoinedCount(item.getJoinedCount());
                        list.add(eventItem);
                    }
                    Event listEvent = new Event(Source.CAMPAIGN_LIST_RETURN);
                    listEvent.setObject(list);
                    EventCenter.dispatch(listEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getEventList(List<EventItem> currentList, int type, boolean refresh) {
        mCurrentList = refresh || currentList == null ? new ArrayList<EventItem>() : currentList;
        HfProtocol.GetEventListReq.Builder builder = HfProtocol.GetEventListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setType(type);
        if (!mCurrentList.isEmpty()) {
            builder.setFromEventId(String.valueOf(mCurrentList.get(mCurrentList.size() - 1).getEventId()));
        }
        builder.setPageSize(PAGE_SIZE);
        Packet pack = new Packet(ProtoIncPB.CMD_GetEventListReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
