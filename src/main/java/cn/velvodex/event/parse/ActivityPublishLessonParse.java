/*
 * Publishes a lesson for a course at a given start time as packet 614 and reacts to event 615 by
 * dispatching event 10228 on return code 0. The constructor registers the single instance for 615,
 * so getInstance must run before the answer arrives. Any nonzero code calls T.showShort with a
 * fixed message on the UI thread and dispatches nothing.
 */
package cn.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class ActivityPublishLessonParse implements EventUpdateListener {
    private static ActivityPublishLessonParse instance;
    private String TAG = getClass().getSimpleName();


    private ActivityPublishLessonParse(Context ctx){
        EventCenter.addEventUpdateListener((short) 615,this);
    }

    public static ActivityPublishLessonParse getInstance(Context ctx)
    {
        if (instance == null){
            instance = new ActivityPublishLessonParse(ctx);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 615:
                try {
                    HfProtocol.ActivityPublishLessonRes res = HfProtocol.ActivityPublishLessonRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                    if (res.getReturnCode() == 0) {
                        EventCenter.dispatch(new Event((short) 10228));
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

    public void publishLesson(int courseId,long startTime){
        HfProtocol.ActivityPublishLessonReq.Builder builder = HfProtocol.ActivityPublishLessonReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setCourseId(courseId);
        // startTime must fit in an int. The cast keeps only the low 32 bits, so a value above
        // Integer.MAX_VALUE would arrive changed.
        builder.setStartTime((int) startTime);
        // The end time is always sent as 0, since publishLesson takes no end time.
        builder.setEndTime(0);

        Packet packet = new Packet((short) 614);
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent = new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
