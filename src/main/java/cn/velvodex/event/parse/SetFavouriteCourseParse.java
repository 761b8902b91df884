/*
 * Sends favourite or unfavourite requests for a course as packet 600 and republishes the reply's
 * favourite flag as event 10208. The singleton subscribes to reply 601 on the first getInstance
 * call; the context argument is accepted but not used.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

public class SetFavouriteCourseParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static SetFavouriteCourseParse instance;

    private SetFavouriteCourseParse(Context context) {
        // Replies to 601 reach this class only after the first getInstance call has run this
        // constructor.
        EventCenter.addEventUpdateListener((short) 601, this);
    }

    public static SetFavouriteCourseParse getInstance(Context context) {
        if (instance == null) {
            instance = new SetFavouriteCourseParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 601:
                try {
                    // A parse or cast failure is caught below and only printed, so no 10208 event
                    // goes out for that reply.
                    HfProtocol.SetFavouriteCourseRes setFavouriteCourseRes = HfProtocol.SetFavouriteCourseRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getFavourite()===" + setFavouriteCourseRes.getFavourite());
                    Event eventTow = new Event((short) 10208);
                    // Only the boolean favourite flag is forwarded, boxed as the event object, not
                    // the whole response.
                    eventTow.setObject(setFavouriteCourseRes.getFavourite());
                    EventCenter.dispatch(eventTow);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 收藏
     */
    public void setFavouriteCourse(int CourseId, boolean favourite) {
        HfProtocol.SetFavouriteCourseReq.Builder builder = HfProtocol.SetFavouriteCourseReq.newBuilder();
        Log.e(TAG, "favourite===" + favourite);
        // The user id comes from the token store at request time, and the course id and flag come
        // from the caller.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setCourseId(CourseId);
        builder.setFavourite(favourite);
        Packet pkg = new Packet((short) 600);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
