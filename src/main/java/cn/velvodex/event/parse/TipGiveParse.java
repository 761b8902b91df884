/*
 * Sends a photo tip request as packet 636 and turns reply 637 into a UI event chosen by return
 * code. Code 0 dispatches 10250 with the whole response, and code 1 dispatches a bare 10251. Code
 * 3 dispatches 10252 with a list of TipUserModel built from the reply's user list. Code 2 and any
 * other code dispatch nothing. TipRewardParse dispatches the same three event ids, so a listener
 * cannot tell from the id alone which request produced the event.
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

public class TipGiveParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static TipGiveParse instance;

    private TipGiveParse(Context context) {
        EventCenter.addEventUpdateListener((short) 637, this);
    }

    public static TipGiveParse getInstance(Context context) {
        if (instance == null) {
            instance = new TipGiveParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 637:
                try {
                    HfProtocol.TipGiveRes tipGiveRes = HfProtocol.TipGiveRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                    Log.e(TAG, "res.getReturnCode()===" + tipGiveRes.getReturnCode());
                    // The return code is read once per branch test, and the branches are checked
                    // in order 0, 1, 2, 3.
                    if (tipGiveRes.getReturnCode() == 0) {
                        Event eventTow = new Event((short) 10250);
                        eventTow.setObject(tipGiveRes);
                        EventCenter.dispatch(eventTow);
                    } else if (tipGiveRes.getReturnCode() == 1) {
                        // Code 1 sends an event with no object attached, so its listeners must not
                        // expect a payload.
                        EventCenter.dispatch(new Event((short) 10251));
                    } else if (tipGiveRes.getReturnCode() == 2) {
                    } else if (tipGiveRes.getReturnCode() == 3) {
                        // The list is created before the count check, so code 3 always dispatches
                        // a non-null list, which is empty when the reply has no users.
                        List<TipUserModel> tipUserModels = new ArrayList<>();
                        if (tipGiveRes.getUserListCount() > 0) {
                            for (HfProtocol.TipGiveRes.User user : tipGiveRes.getUserListList()) {
                                // Each protocol User is copied field by field, covering icon, id,
                                // name and count, so event 10252 carries app model objects rather
                                // than protobuf ones.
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
                    // A parse or cast failure is only printed, and no event is dispatched.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 打赏照片
     */
    public void tipGive(int photoId, int tipCnt) {
        HfProtocol.TipGiveReq.Builder builder = HfProtocol.TipGiveReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setPhotoId(photoId);
        // The tip count is passed through unchecked, and the sender is the user in the token
        // store.
        builder.setTipCnt(tipCnt);
        Packet pkg = new Packet((short) 636);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
