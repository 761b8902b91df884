package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.BalanceModel;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

/**
 * The wallet balance: GetBalanceReq 525; the reply 526 goes out as Event 123 with a BalanceModel
 * (amounts in hundredths, the flower count and its rate as sent).
 */
public class GetBalanceParse implements EventUpdateListener {
    private static GetBalanceParse instance;

    private GetBalanceParse(Context context) {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetBalanceRes, this);
    }

    public static GetBalanceParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetBalanceParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == ProtoIncPB.CMD_GetBalanceRes) {
            try {
                HfProtocol.GetBalanceRes res = HfProtocol.GetBalanceRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                BalanceModel model = new BalanceModel();
                model.setBalance(res.getBalance());
                model.setAvailableBalance(res.getAvailableBalance());
                model.setTipBalance(res.getTipBalance());
                model.setTipRate(res.getTipRate());
                Event balanceEvent = new Event(Source.GET_BALANCE_RETURN);
                balanceEvent.setObject(model);
                EventCenter.dispatch(balanceEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getBalance() {
        HfProtocol.GetBalanceReq.Builder builder = HfProtocol.GetBalanceReq.newBuilder();
        builder.setUserid(TokenUtils.get().getUserId());
        builder.setPassword(TokenUtils.get().getMd5PassWord());
        Packet packet = new Packet(ProtoIncPB.CMD_GetBalanceReq);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
