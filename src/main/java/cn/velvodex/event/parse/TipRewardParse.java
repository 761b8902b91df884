/*
 * Sends a request as packet 677 to reward another user's lesson photo and turns reply 678 into a
 * UI event chosen by return code. Code 0 dispatches 10250 with the whole response, and code 1
 * dispatches a bare 10251. Code 3 dispatches 10252 with TipUserModel entries copied from the
 * reply's user list. Code 2 and any other code dispatch nothing. These event ids match the ones
 * TipGiveParse dispatches, so listeners of 10250 to 10252 receive results from both kinds of tip
 * and must handle either response type in the 10250 object.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.TipUserModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class TipRewardParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static TipRewardParse instance;

    private TipRewardParse(Context context) {
        // The constructor only runs inside getInstance, so this subscription is added once, when
        // the first instance is made.
        EventCenter.addEventUpdateListener((short) 678, this);
    }

    public static TipRewardParse getInstance(Context context) {
        if (instance == null) {
            instance = new TipRewardParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 678:
                try {
                    HfProtocol.TipRewardRes tipRewardRes = HfProtocol.TipRewardRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getReturnCode()===" + tipRewardRes.getReturnCode());
                    // Branches are tested in order 0, 1, 2, 3; a code outside these falls through
                    // with no event.
                    if (tipRewardRes.getReturnCode() == 0) {
                        Event eventTow = new Event((short) 10250);
                        // The whole TipRewardRes is attached, so a 10250 listener casting to
                        // TipGiveRes would fail on this path.
                        eventTow.setObject(tipRewardRes);
                        EventCenter.dispatch(eventTow);
                    } else if (tipRewardRes.getReturnCode() == 1) {
                        // Code 1 sends an event with no object attached.
                        EventCenter.dispatch(new Event((short) 10251));
                    } else if (tipRewardRes.getReturnCode() == 2) {
                    } else if (tipRewardRes.getReturnCode() == 3) {

                        // The list is always created, so code 3 dispatches an empty list rather
                        // than null when the reply carries no users.
                        List<TipUserModel> tipUserModels = new ArrayList<>();
                        if (tipRewardRes.getUserListCount() > 0) {
                            for (HfProtocol.TipRewardRes.User user : tipRewardRes.getUserListList()) {
                                // Each protocol User is copied into a new TipUserModel, so the
                                // event carries app models and not protobuf objects.
                                TipUserModel tipUserModel = new TipUserModel();
                                tipUserModel.setUserIcon(user.getUserIcon());
                                tipUserModel.setUserId(user.getUserId());
                                tipUserModel.setUserName(user.getUserName());
                                tipUserModel.setUserCnt(user.getUserCnt());
                                tipUserModels.add(tipUserModel);
                            }
                        }

                        Event eventTow = new Event((short) 10252);
                        eventTow.setObject(tipUserModels);
                        EventCenter.dispatch(eventTow);
                    }
                } catch (Exception e) {
                    // Parse or cast failures are only printed, and no event is dispatched.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 奖赏照片
     *
     * @param rewardedUserId 被奖赏照片的用户Id
     * @param lessonId       课程Id
     * @param lessonPhotoId  照片Id
     * @param tipCnt         花币数
     */
    public void tipReward(int rewardedUserId, int lessonId, int lessonPhotoId, int tipCnt) {
        HfProtocol.TipRewardReq.Builder builder = HfProtocol.TipRewardReq.newBuilder();
        // The rewarding user is taken from the token store; the rewarded user, lesson, photo and
        // count all come from the caller.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setRewardedUserId(rewardedUserId);
        builder.setLessonId(lessonId);
        builder.setLessonPhotoId(lessonPhotoId);
        builder.setTipCnt(tipCnt);
        Packet pkg = new Packet((short) 677);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
