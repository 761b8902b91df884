/*
 * Sends a comment on a photo to the server and logs the server's reply. getCommentPictorialPhoto
 * builds a request from the current user's id and the model's photo id and comment, wraps it in a
 * packet of type 214 and dispatches it through EventCenter. The reply arrives as event 215, which
 * the constructor registered for. update only decodes and logs its result and dispatches nothing
 * further.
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

public class CommentPictorialPhotoParser implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    private static CommentPictorialPhotoParser instance;

    private CommentPictorialPhotoParser() {
        EventCenter.addEventUpdateListener((short) 215, this);
    }

    /**
     * Only the first call builds the object, so the listener for 215 is registered once and every
     * later call returns that same instance.
     */
    public static CommentPictorialPhotoParser getInstance() {
        if (instance == null) {
            instance = new CommentPictorialPhotoParser();
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        PacketEvent packetEvent = (PacketEvent)event;
        // Only a malformed body is caught here; the decoded result is written to the log and goes
        // nowhere else.
        try {
            HfProtocol.CommentPictorialPhotoRes res = HfProtocol.CommentPictorialPhotoRes.parseFrom(packetEvent.getPacket().getBody());
            Log.e(TAG, res.getResult()+"");
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public void getCommentPictorialPhoto(BabyPhotoInfoModel babyPhotoInfoModel){
        HfProtocol.CommentPictorialPhotoReq.Builder builder = HfProtocol.CommentPictorialPhotoReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setPhotoId(babyPhotoInfoModel.getPhotoId());
        builder.setComment(babyPhotoInfoModel.getComment());
        Packet packet = new Packet((short) 214);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
