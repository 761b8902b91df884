/*
 * Asks for the current user's own courses as packet 610 and converts the course list in event 611
 * into SocialClassPublishOwnCourseModel objects. The outcome is chosen by list size, not by a
 * return code. A non-empty list is sent as the object of event 10226, and an empty list yields
 * event 10227 with no payload. The constructor registers the single instance for 611, so
 * getInstance must be called before the response arrives.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassPublishOwnCourseModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityGetOwnCourseParse implements EventUpdateListener {
    private static ActivityGetOwnCourseParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityGetOwnCourseParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 611,this);
    }

    public static ActivityGetOwnCourseParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityGetOwnCourseParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 611:
                try {
                    HfProtocol.ActivityGetOwnCourseRes res = HfProtocol.ActivityGetOwnCourseRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                     // Example: three courses give a three-element list in 10226, while zero
                     // courses give 10227. A 10226 listener can therefore rely on at least one
                     // element.
                     if (res.getCourseListCount() > 0) {
                        List<SocialClassPublishOwnCourseModel> modelList = new ArrayList<>();

                        // The list keeps the order of courses in the response. Each item
                        // contributes its course id, course name, sponsor id and sponsor name.
                        for (HfProtocol.ActivityGetOwnCourseRes.Course item : res.getCourseListList()) {
                            SocialClassPublishOwnCourseModel publishModel = new SocialClassPublishOwnCourseModel();
                            publishModel.setCourseId(item.getCourseId());
                            publishModel.setCourseName(item.getCourseName());
                            publishModel.setSponsorId(item.getSponsorId());
                            publishModel.setSponsorName(item.getSponsorName());

                            modelList.add(publishModel);
                        }

                         Event idEvent = new Event((short) 10226);
                         idEvent.setObject(modelList);
                         EventCenter.dispatch(idEvent);
                     }
                     else {
                         EventCenter.dispatch(new Event((short) 10227));
                     }

                } catch (Exception e) {
                    // A decode failure prints the trace and dispatches neither 10226 nor 10227.
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getActivityOwnCourse(){
        HfProtocol.ActivityGetOwnCourseReq.Builder builder = HfProtocol.ActivityGetOwnCourseReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());

        Packet packet = new Packet((short) 610);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
