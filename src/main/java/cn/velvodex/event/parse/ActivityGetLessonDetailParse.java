/*
 * Requests the details of one lesson as packet 616. When event 617 reports return code 0, the
 * response fields are copied into a SocialClassPublishLessonDetailModel, which is dispatched as
 * the object of event 10225. The single instance registers itself for 617 in its constructor, so
 * getInstance must be called before the request is answered. A nonzero return code calls
 * T.showShort with a fixed message on the UI thread and dispatches nothing. A decoding failure is
 * only printed.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.SocialClassPublishLessonDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class ActivityGetLessonDetailParse implements EventUpdateListener {
    private static ActivityGetLessonDetailParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityGetLessonDetailParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 617,this);
    }

    public static ActivityGetLessonDetailParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityGetLessonDetailParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 617:
                try {
                    HfProtocol.ActivityGetLessonDetailsRes res = HfProtocol.ActivityGetLessonDetailsRes.parseFrom(((PacketEvent) event).getPacket().getBody());


                    if (res.getReturnCode() == 0) {

                        // Seven fields are copied: lesson id, name, start and end time, allowed
                        // count, duration and lesson limit. A field added to the response reaches
                        // listeners only if a setter call is also added here.
                        SocialClassPublishLessonDetailModel lessonModel = new SocialClassPublishLessonDetailModel();
                        lessonModel.setLessonId(res.getLessonId());
                        lessonModel.setLessonName(res.getLessonName());
                        lessonModel.setStartTime(res.getStartTime());
                        lessonModel.setEndTime(res.getEndTime());
                        lessonModel.setAllowedCount(res.getAllowedCount());
                        lessonModel.setDuration(res.getDuration());
                        lessonModel.setLessonLimit(res.getLessonLimit());



                        // Listeners for 10225 receive the model as the event's object and must
                        // cast it back to SocialClassPublishLessonDetailModel.
                        Event idEvent = new Event((short) 10225);
                        idEvent.setObject(lessonModel);
                        EventCenter.dispatch(idEvent);

                    } else {
                        MyApp.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(MyApp.getContext(), "服务器错误,请重试");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getActivityLessonDetail(int lessonId){
        HfProtocol.ActivityGetLessonDetailsReq.Builder builder = HfProtocol.ActivityGetLessonDetailsReq.newBuilder();
        // The user id is read from TokenUtils when the request is built, so it reflects whatever
        // TokenUtils holds at the moment getActivityLessonDetail is called.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setLessonId(lessonId);

        Packet packet = new Packet((short) 616);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
