/*
 * Builds and sends the request that publishes an activity, and reports the server's answer to the
 * user. The single instance registers itself for reply event 680 when it is created, so
 * getInstance must run before a reply can be handled. sendBuildEvent fills a BuildEventV2Req from
 * the signed-in user's token and a PublishCampaignModel, then dispatches it as packet 679. update
 * parses the matching BuildEventV2Res, shows a success or failure toast, and on success dispatches
 * event 127 for other listeners.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.PublishCampaignModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;

public class BuildEventParse implements EventUpdateListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call and reused afterwards, so the listener for 680 is
     * registered once.
     */
    private static BuildEventParse instance = null;

    private BuildEventParse(Context invoker) {
        // 注册监听
        EventCenter.addEventUpdateListener((short) 680, this);
    }

    public static BuildEventParse getInstance(Context invoker) {
        if (instance == null) {
            instance = new BuildEventParse(invoker);
        }
        return instance;
    }

    public void update(Event event) {
        if (event.getId() == 680) {
            try {
                // A body that fails to parse, or an event that is not a PacketEvent, ends in the
                // catch below, which only prints the stack trace, so the user sees no toast.
                final HfProtocol.BuildEventV2Res res = HfProtocol.BuildEventV2Res
                        .parseFrom(((PacketEvent) event).getPacket()
                                .getBody());
                // The toast and the follow-up dispatch are posted to the UI thread, because update
                // may run on the thread that delivered the packet.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 发布成功
                        if (res.hasEventId()) {
                            T.showShort(MyApp.getContext(), "发布活动成功");

                            // Event 127 is sent only after a successful publish.
                            EventCenter.dispatch(new Event((short) 127));
                        }
                        // 发布失败
                        else {
                            T.showShort(MyApp.getContext(), "发布活动失败");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 发布活动
     *
     * @param eventUuid
     * @param model
     */
    public void sendBuildEvent(String eventUuid, PublishCampaignModel model) {
        HfProtocol.BuildEventV2Req.Builder builder = HfProtocol.BuildEventV2Req
                .newBuilder();
        // Publisher id, avatar and name come from the current token, not from the model.
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setUserIcon(TokenUtils.get().getAvatarId());
        builder.setUserName(TokenUtils.get().getUserName());     // 发布者名称
        builder.setCourseId(0);                             // 课程id
        builder.setEventUuid(eventUuid);
        // A banner id of 0 leaves the field unset in the request rather than sending 0.
        if (model.getBannerId() != 0)                        // banner图片id
            builder.setBannerId(model.getBannerId());
        builder.setEventStatus(1);                          // 活动状态
        builder.setSubject(model.getTheme());            // 活动主题
        // Each time value is converted to int through its string form, so a value outside int
        // range, such as 4102444800, throws NumberFormatException here and nothing is sent.
        builder.setBeginTime(Integer.parseInt(String.valueOf(model.getBeginTime())));    // 活动时间
        builder.setEndTime(Integer.parseInt(String.valueOf(model.getEndTime())));        // 结束时间
        builder.setCloseTime(Integer.parseInt(String.valueOf(model.getRegistionTime()))); // 截止时间
        builder.setLocation(model.getLocation());        // 活动地点
        builder.setServiceTel(model.getServiceTel());
        builder.setType(1);
        builder.setDetails(model.getDetial());      //  详情
        builder.setIsOnlineEvent(model.isOnlineEvent());
        builder.setRefundType(model.getRefundType());
        builder.setRefundDays(model.getRefundDays());
        for (int i = 0; i < model.getSignUpSettingList().size(); i++) {
            // The first two sign-up items are skipped; a list of four items yields two options
            // with keyIDs 2 and 3, each keyID being its list index.
            if (i != 0 && i != 1) {
                HfProtocol.BuildEventV2Req.RegistionOptions.Builder regBuilder = builder.addRegOptBuilder();
                regBuilder.setTitle(model.getSignUpSettingList().get(i).getItemName());
                regBuilder.setType(1);
                regBuilder.setKeyID(i);
                Log.e(TAG, "model.getSignUpSettingList()===" + model.getSignUpSettingList().size() + "name===" + regBuilder.getTitle());
            }
        }

        // Every cost item becomes a fee option whose ticket type is its list index and whose quota
        // is 0; an empty list adds none.
        for (int i = 0; i < model.getCostSettingList().size(); i++) {
            HfProtocol.BuildEventV2Req.FeeOptions.Builder costBuilder = builder.addFeeOptBuilder();
            costBuilder.setTitle(model.getCostSettingList().get(i).getCostName());
            costBuilder.setFee(model.getCostSettingList().get(i).getAmount());
            costBuilder.setQuota(0);
            costBuilder.setTicketType(i);
            Log.e(TAG, "model.getCostSettingList()===" + model.getCostSettingList().size() + "name===" + costBuilder.getTitle() + "fee===" + costBuilder.getFee());
        }


        // The scope sub-message carries the school and class the activity belongs to, copied from
        // the model.
        HfProtocol.BuildEventV2Req.Scope.Builder typeBuilder = HfProtocol.BuildEventV2Req.Scope.newBuilder();
        typeBuilder.setSchoolId(model.getSchoolId());
        typeBuilder.setSchoolIcon(model.getSchoolIcon()); // 学校头像id
        typeBuilder.setSchoolName(model.getSchoolName());
        typeBuilder.setClassId(model.getClassId()); // 班级id
        typeBuilder.setClassName(model.getClassName());
        builder.setScope(typeBuilder);

        // Packet 679 is the request; its reply arrives as event 680 in update.
        Packet packet = new Packet((short) 679);
        packet.setBody(builder.build().toByteArray());
        Log.e(TAG, "packetBody" + builder.toString());
        // dispatch socket event
        EventCenter.dispatch(new PacketEvent(packet));

    }
}
