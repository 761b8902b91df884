/*
 * Requests one page of lessons for a course and turns the reply into HomeClassHourModel items for
 * listeners. getMCLessonList sends packet 652 with the current user, the course and the id of the
 * last lesson already held, while update handles reply event 653. A non-empty reply is dispatched
 * as a lesson list in event 10273, and the course flags follow in event 10277 for every reply that
 * parses, empty or not.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.HomeClassHourModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class MCGetLessonListParse implements EventUpdateListener {
    private String TAG = this.getClass().getSimpleName();
    private static MCGetLessonListParse instance;

    /**
     * Creates the single instance on the first call, which also registers the listener; later
     * context arguments are ignored.
     */
    public static MCGetLessonListParse getInstance(Context context) {
        if (instance == null) {
            instance = new MCGetLessonListParse(context);
        }
        return instance;
    }

    private MCGetLessonListParse(Context context) {
        EventCenter.addEventUpdateListener((short) 653, this);
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 653:
                try {
                    HfProtocol.MCGetLessonListRes res = HfProtocol.MCGetLessonListRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "CourseFlags======" + res.getCourseFlags());
                    // An empty lesson list skips event 10273 entirely, so listeners see only the
                    // flags event.
                    if (res.getLessonListCount() > 0) {
                        List<HomeClassHourModel> hourList = new ArrayList<>();
                        List<HfProtocol.MCGetLessonListRes.Lesson> lessons = res.getLessonListList();
                        for (HfProtocol.MCGetLessonListRes.Lesson lesson : lessons) {
                            Log.e(TAG, "lesson.getVideoUrl()===" + lesson.getVideoUrl() + "lesson.getAudioUrl()==="+lesson.getAudioUrl()
                                 + "lesson.getFlags()===" + lesson.getFlags());
                            HomeClassHourModel hourModel = new HomeClassHourModel();
                            hourModel.setLessonId(lesson.getLessonId());
                            hourModel.setLessonLogo(lesson.getLessonLogo());
                            hourModel.setLessonTitle(lesson.getLessonTitle());
                            hourModel.setLessonDesc(lesson.getLessonDesc());
                            hourModel.setLessonDuration(lesson.getLessonDuration());
                            hourModel.setPlays(lesson.getPlays());
                            hourModel.setFlags(lesson.getFlags());
                            hourModel.setVideoUrl(lesson.getVideoUrl());
                            hourModel.setAudioUrl(lesson.getAudioUrl());
                            // Every lesson starts unselected, and each one carries the course-wide
                            // durations from the reply rather than a per-lesson value.
                            hourModel.setSelected(false);
                            hourModel.setCourseDurations(res.getCourseDurations());
                            hourList.add(hourModel);
                        }
                        Event mEvent = new Event((short) 10273);
                        mEvent.setObject(hourList);
                        EventCenter.dispatch(mEvent);
                    }
                    // Sent after the list event, so a listener receives the lessons before the
                    // course flags.
                    Event mEvent = new Event((short) 10277);
                    mEvent.setObject(res.getCourseFlags());
                    EventCenter.dispatch(mEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void getMCLessonList(List<HomeClassHourModel> lessonList, int courseId, int tradeType, String receipt) {
        HfProtocol.MCGetLessonListReq.Builder builder = HfProtocol.MCGetLessonListReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setCourseId(courseId);
        // Paging continues from the last lesson held: a list ending with lesson id 37 sends 37, an
        // empty list sends 0 to ask for the first page of up to 50.
        int fromItemId = lessonList.size() == 0 ? 0 : lessonList.get(lessonList.size() - 1).getLessonId();
        builder.setFromItemId(fromItemId);
        builder.setPageSize(50);
        // A zero trade type and an empty or null receipt are left out of the request rather than
        // sent as values.
        if (tradeType != 0) {
            builder.setTradeType(tradeType);
        }
        if (!TextUtils.isEmpty(receipt)) {
            builder.setReceipt(receipt);
        }
        Packet packet = new Packet((short) 652);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
