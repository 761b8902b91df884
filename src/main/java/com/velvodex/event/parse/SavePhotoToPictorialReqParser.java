/*
 * Sends a photo with its comment to the pictorial as packet 301 and listens for the reply as event
 * 302. savePhotoToPictorialReq takes the photo id and the comment from a BabyPhotoInfoModel,
 * together with the current user id. update parses the reply and only logs its result and photo
 * id, dispatching nothing.
 */
package com.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;

public class SavePhotoToPictorialReqParser implements EventUpdateListener {

    private static SavePhotoToPictorialReqParser instance;
    private String TAG = this.getClass().getSimpleName();

    public static SavePhotoToPictorialReqParser getInstance() {
        if (instance == null) {
            instance = new SavePhotoToPictorialReqParser();
        }
        return instance;
    }

    private SavePhotoToPictorialReqParser() {

        EventCenter.addEventUpdateListener((short) 302, this);
    }

    @Override
    public void update(Event event) {
        // Unlike the sibling handlers, update does not check the event id before the cast, so it
        // relies on being registered only for event 302.
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.SavePhotoToPictorialRes res = HfProtocol.SavePhotoToPictorialRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, "" + res.getResult() + "photoid" + res.getPhotoId());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public void savePhotoToPictorialReq(BabyPhotoInfoModel baseInfo) {
        HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setPhotoId(baseInfo.getPhotoId());
        // Generated protobuf setters reject null, so a model with a null comment throws here and
        // nothing is sent.
        builder.setComment(baseInfo.getComment());

        Packet packet = new Packet((short) 301);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));

    }
}
