package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.CampaignInfoModel;
import cn.velvodex.model.FeeOptions;
import cn.velvodex.model.RegistionOptions;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that asks for one campaign (497) and dispatches the reply (498) as event 112 with a
 * CampaignInfoModel.
 */
public class GetEventInfoParse implements EventUpdateListener {

    private static GetEventInfoParse instance;

    public static GetEventInfoParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetEventInfoParse();
        }
        return instance;
    }

    private GetEventInfoParse() {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetEventInfoRes, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case ProtoIncPB.CMD_GetEventInfoRes:
                try {
                    Packet packet = ((PacketEvent) event).getPacket();
                    HfProtocol.GetEventInfoRes res = HfProtocol.GetEventInfoRes.parseFrom(packet.getBody());
                    CampaignInfoModel model = new CampaignInfoModel();
                    model.setBannerId(res.getBannerId());
                    model.setTheme(res.getSubject());
                    model.setBeginTime(res.getBeginTime());
                    model.setEndTime(res.getEndTime());
                    model.setRegistionTime(res.getCloseTime());
                    model.setLocation(res.getLocation());
                    model.setType(res.getType());
                    model.setServiceTel(res.getServiceTel());
                    model.setDetial(res.getDetails());
                    model.setOnlineEvent(res.getIsOnlineEvent());
                    model.setRefundType(res.getRefundType());
                    model.setRefundDays(res.getRefundDays());
                    model.setPublishTime(res.getPublishTime());
                    model.setPublisherId(res.getPublisherId());
                    model.setPublisherIcon(res.getPublisherIcon());
                    model.setPublisherName(res.getPublisherName());
                    List<FeeOptions> feeList = new ArrayList<FeeOptions>();
                    for (HfProtocol.BuildEventV2Req.FeeOptions fee : res.getFeeOptList()) {
                        FeeOptions option = new FeeOptions();
                        option.setTitle(fee.getTitle());
                        option.setFee(fee.getFee());
                        option.setTicketType(fee.getTicketType());
                        feeList.add(option);
                    }
                    model.setFeeOptionsesList(feeList);
                    List<RegistionOptions> regList = new ArrayList<RegistionOptions>();
                    for (HfProtocol.BuildEventV2Req.RegistionOptions reg : res.getRegOptList()) {
                        RegistionOptions option = new RegistionOptions();
                        option.setKeyId(reg.getKeyID());
                        option.setTitle(reg.getTitle());
                        option.setType(reg.getType());
                        regList.add(option);
                    }
                    model.setRegistionOptionsList(regList);
                    Event infoEvent = new Event(Source.CAMPAIGN_INFO_RETURN);
                    infoEvent.setObject(model);
                    EventCenter.dispatch(infoEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getEventInfo(int eventId) {
        HfProtocol.GetEventInfoReq.Builder builder = HfProtocol.GetEventInfoReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setEventId(String.valueOf(eventId));
        Packet pack = new Packet(ProtoIncPB.CMD_GetEventInfoReq);
        pack.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pack));
    }
}
