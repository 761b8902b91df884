/*
 * Submits a comment on an order, with three rankings, a comment type and photo ids, as packet 608.
 * The result of the matching 609 event is reported as one of two events without payload. The
 * constructor registers the single instance for id 609, so getInstance must be called before the
 * answer arrives. Unlike the check-in flow, failure is reported by dispatching event 10231 instead
 * of calling T.showShort.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.List;

public class ActivityCommentParse implements EventUpdateListener {
    private static ActivityCommentParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityCommentParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 609,this);
    }

    public static ActivityCommentParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityCommentParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 609:
                try {
                    // A parse failure or a non-PacketEvent lands in the catch, and then neither
                    // 10222 nor 10231 is sent.
                    HfProtocol.CommentRes res = HfProtocol.CommentRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                    if (res.getReturnCode() == 0) {
                        EventCenter.dispatch(new Event((short) 10222));
                    } else {
                        EventCenter.dispatch(new Event((short) 10231));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void activityComment(String orderId,List<Integer> photoIds,String desc,int courseRanking,int sponsorRanking,int teacherRanking,int commentType){
        HfProtocol.CommentReq.Builder builder = HfProtocol.CommentReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setDesc(desc);
        builder.setOrderId(orderId);
        // addAllPhotoId appends every element of photoIds. An empty list sends no photo ids, and a
        // null list or a null element makes the protobuf builder throw.
        builder.addAllPhotoId(photoIds);
        builder.setCourseRanking(courseRanking);
        builder.setSponsorRanking(sponsorRanking);
        builder.setTeacherRanking(teacherRanking);
        builder.setCommentType(commentType);

        Packet packet = new Packet((short) 608);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
