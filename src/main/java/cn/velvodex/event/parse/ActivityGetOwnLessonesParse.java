/*
 * Loads the current user's own lessons as packet 612 and maps the lesson list of event 613 into
 * SocialClassPublishLessonModel objects. A non-empty list is dispatched as the object of event
 * 10223, and an empty one as event 10224 without payload. No return code is read, so the choice
 * depends only on the list count. The single instance registers for 613 in its constructor, so
 * getInstance must be called before the response arrives.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassPublishLessonModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityGetOwnLessonesParse implements EventUpdateListener {
    private static ActivityGetOwnLessonesParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityGetOwnLessonesParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 613,this);
    }

    public static ActivityGetOwnLessonesParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityGetOwnLessonesParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 613:
                try {
                    HfProtocol.ActivityGetOwnLessonesRes res = HfProtocol.ActivityGetOwnLessonesRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                     if (res.getLessonListCount() > 0) {
                        List<SocialClassPublishLessonModel> modelList = new ArrayList<>();

                        // Each lesson keeps its position from the response in modelList. Six
                        // values are copied per lesson: lesson id, name, start time, end time,
                        // allowed count and sponsor id.
                        for (HfProtocol.ActivityGetOwnLessonesRes.Lesson item : res.getLessonListList()) {


                            // Writes each lesson's name and allowed count to android.util.Log at
                            // error level, once per item.
                            Log.e(TAG,"+item.getLessonName()===="+item.getLessonName()+"item.getAllowedCount()===="+item.getAllowedCount());
                            SocialClassPublishLessonModel publishModel = new SocialClassPublishLessonModel();
                            publishModel.setLessonId(item.getLessonId());
                            publishModel.setLessonName(item.getLessonName());
                            publishModel.setStartTime(item.getStartTime());
                            publishModel.setEndTime(item.getEndTime());
                            publishModel.setAllowedCount(item.getAllowedCount());
                            publishModel.setSponsorId(item.getSponsorId());

                            modelList.add(publishModel);
                        }

                         // Listeners for 10223 must cast the object back to
                         // List<SocialClassPublishLessonModel>, which is never empty on this path.
                         Event idEvent = new Event((short) 10223);
                         idEvent.setObject(modelList);
                         EventCenter.dispatch(idEvent);
                     }
                     else {
                         EventCenter.dispatch(new Event((short) 10224));
                     }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getActivityOwnLessones(){
        HfProtocol.ActivityGetOwnLessonesReq.Builder builder = HfProtocol.ActivityGetOwnLessonesReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());

        Packet packet = new Packet((short) 612);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
