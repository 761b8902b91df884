package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

/**
 * Singleton that asks for a school's introduction (493) and hands the reply (494) on as event 108
 * carrying the GetMySchoolInfoRes.
 */
public class GetMySchoolInfoParse implements EventUpdateListener {

    private static GetMySchoolInfoParse instance;

    public static GetMySchoolInfoParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetMySchoolInfoParse();
        }
        return instance;
    }

    private GetMySchoolInfoParse() {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetMySchoolInfoRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetMySchoolInfoRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetMySchoolInfoRes res = HfProtocol.GetMySchoolInfoRes.parseFrom(packet.getBody());
                    Event infoEvent = new Event(Source.MY_SCHOOL_INFO);
                    infoEvent.setObject(res);
                    EventCenter.dispatch(infoEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getSchoolInfo(int schoolId) {
        HfProtocol.GetMySchoolInfoReq.Builder builder = HfProtocol.GetMySchoolInfoReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setSchoolId(schoolId);
        Packet pack = new Packet(ProtoIncPB.CMD_GetMySchoolInfoReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
