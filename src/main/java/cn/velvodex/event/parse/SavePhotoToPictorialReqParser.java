/*
 * Asks the server to save a photo with a comment into a pictorial. savePhotoToPictorialReq copies
 * the current user id and the model's photo id and comment into a SavePhotoToPictorialReq and
 * dispatches it as a packet with id 301. The singleton registers for id 302. update only decodes
 * SavePhotoToPictorialRes and logs its result and photo id; nothing is forwarded.
 */
package cn.velvodex.event.parse;

import android.util.Log;

import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 请求保存照片到图集
 */
public class SavePhotoToPictorialReqParser implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private static SavePhotoToPictorialReqParser instance;

    private SavePhotoToPictorialReqParser() {
        EventCenter.addEventUpdateListener((short) 302, this);
    }

    public static SavePhotoToPictorialReqParser getInstance() {
        if (instance == null) {
            instance = new SavePhotoToPictorialReqParser();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        // There is no id check, so any event delivered here is cast. A non-PacketEvent throws
        // ClassCastException because only parse errors are caught.
        PacketEvent packetEvent = (PacketEvent) event;
        try {
            HfProtocol.SavePhotoToPictorialRes res = HfProtocol.SavePhotoToPictorialRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, res.getResult() + "photoid" + res.getPhotoId());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null comment makes the protobuf setter throw NullPointerException before dispatch.
     */
    public void savePhotoToPictorialReq(BabyPhotoInfoModel photoinfoModel) {
        HfProtocol.SavePhotoToPictorialReq.Builder builder = HfProtocol.SavePhotoToPictorialReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId()); //用户ID
        builder.setPhotoId(photoinfoModel.getPhotoId()); //PhotoId
        builder.setComment(photoinfoModel.getComment());//评论
        Packet packet = new Packet((short) 301);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
