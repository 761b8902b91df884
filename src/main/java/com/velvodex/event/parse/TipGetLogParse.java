/*
 * Requests and receives pages of tip logs. tipGetLog fills a TipGetLogReq with the current user id
 * and the caller's filter, page size, log id and client anchor, then dispatches it as packet 640.
 * The singleton, subscribed to event 641 when first created, parses the TipGetLogRes and
 * re-dispatches it as event 10255 or 10256.
 */
package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.socket.Packet;
import com.velvodex.utils.MyUserUtil;

public class TipGetLogParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();

    private static TipGetLogParse instance;
    /**
     * The context argument is not kept; constructing the object only registers it for event 641.
     */
    private TipGetLogParse(Context context) {
        EventCenter.addEventUpdateListener((short) 641, this);
    }
    public static TipGetLogParse getInstance(Context context){
        if(instance==null){
            instance=new TipGetLogParse(context);
        }
        return instance;

    }

    @Override
    public void update(Event event) {
        if (event.getId() == 641) {
            HfProtocol.TipGetLogRes res;
            try {
                res = HfProtocol.TipGetLogRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                // Both outcomes carry the parsed response. For example, a reply with zero log
                // entries goes out as 10256, so listeners can tell an empty page from a filled
                // one.
                if(res.getLogListCount()>0){


                    // 广播事件
                    Event eventL = new Event((short) 10255);
                    eventL.setObject(res);
                    EventCenter.dispatch(eventL);
                }else {
                    Event eventL = new Event((short) 10256);
                    eventL.setObject(res);
                    EventCenter.dispatch(eventL);

                }
            } catch (Exception e) {

                // A body that fails to parse, or an event that is not a PacketEvent, ends here and
                // nothing is dispatched.
                e.printStackTrace();
            }

        }
    }

    public void tipGetLog(int filter,int pageSize,int logId,int clientAnchor){
        HfProtocol.TipGetLogReq.Builder builder=HfProtocol.TipGetLogReq.newBuilder();
        // The user id comes from MyUserUtil, so a request made before a successful sign-in carries
        // whatever id is stored there.
        builder.setUserId(MyUserUtil.getUserId());
        builder.setFilter(filter);
        builder.setPageSize(pageSize);
        builder.setLogId(logId);
        builder.setClientAnchor(clientAnchor);

        Packet packet=new Packet(Short.valueOf((short) 640));
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent=new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);

    }

}
