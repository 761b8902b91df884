package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.DeliveryAddressModel;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

/**
 * The user's last delivery address for an album order: GetDeliveryAddressReq 582; the reply 583
 * goes out as Event 194 with a DeliveryAddressModel.
 */
public class GetDeliveryAddressParse implements EventUpdateListener {
    private static GetDeliveryAddressParse instance;

    private GetDeliveryAddressParse(Context context) {
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetDeliveryAddressRes, this);
    }

    public static GetDeliveryAddressParse getInstance(Context context) {
        if (instance == null) {
            instance = new GetDeliveryAddressParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == ProtoIncPB.CMD_GetDeliveryAddressRes) {
            try {
                HfProtocol.GetDeliveryAddressRes res = HfProtocol.GetDeliveryAddressRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                DeliveryAddressModel model = new DeliveryAddressModel();
                model.setConsigneeName(res.getConsigneeName());
                model.setConsigneeTel(res.getConsigneeTel());
                model.setConsigneeAddress(res.getConsigneeAddress());
                model.setConsigneeDesc(res.getConsigneeDesc());
                Event addressEvent = new Event(Source.DELIVERY_ADDRESS_RETURN);
                addressEvent.setObject(model);
                EventCenter.dispatch(addressEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getDeliveryAddress() {
        HfProtocol.GetDeliveryAddressReq.Builder builder = HfProtocol.GetDeliveryAddressReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet(ProtoIncPB.CMD_GetDeliveryAddressReq);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
