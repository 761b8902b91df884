/*
 * Sends class-join requests and applies the outcome to the logged-in user. joinClass builds a
 * JoinClassReq and dispatches it as a packet with id 531. The singleton, registered for id 532 on
 * its first getInstance, parses JoinClassRes in update. A result of 1 copies the returned level
 * and privileges onto the stored user and TokenUtils before raising event 137. Results 2, 3 and
 * every other value each raise their own event.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

public class JoinClassParse implements EventUpdateListener {

    private static JoinClassParse instance;
    private String TAG = this.getClass().getSimpleName();

    private JoinClassParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 532, this);
    }


    public static JoinClassParse getInstance(Context context) {

        if (instance == null) {
            instance = new JoinClassParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 532:
                try {

                    PacketEvent packetEvent1 = (PacketEvent) event;
                    HfProtocol.JoinClassRes joinClassRes = HfProtocol.JoinClassRes.parseFrom(packetEvent1.getPacket().getBody());
                    Log.e(TAG, "res.getResult()===" + joinClassRes.getResult() + "res.getUserPrivileges()==" + joinClassRes.getUserPrivileges() + "res.getUserLevel()==" + joinClassRes.getUserLevel());
                    // Results are compared one by one: 1 updates the user, 2 raises 135, 3 raises
                    // 136, and anything else raises 134.
                    if (joinClassRes.getResult() == 1) {
                        // Loads the stored record of the logged-in user, so that only fields
                        // present in the response are overwritten before it is written back.
                        UserModel userLoginIn= AppBaseDaoFactory.getUserDao(MyApp.getContext()).getUserById(TokenUtils.get().getUserId());
                        if (joinClassRes.hasUserLevel()) {
                            userLoginIn.setUserLevel(joinClassRes.getUserLevel());
                        }
                        if (joinClassRes.hasUserPrivileges()) {
                            // Privileges go to both TokenUtils and the stored user, keeping the
                            // in-memory token and the saved record in step. The level is written
                            // only to the stored user.
                            TokenUtils.get().setUserPrivileges(joinClassRes.getUserPrivileges());
                            userLoginIn.setUserPrivileges(joinClassRes.getUserPrivileges());
                        }
                        AppBaseDaoFactory.getUserDao(MyApp.getContext()).updateUserPrivileges(userLoginIn);
                        EventCenter.dispatch(new Event((short) 137));

                    } else if (joinClassRes.getResult() == 2) {
                        EventCenter.dispatch(new Event((short) 135));

                    } else if (joinClassRes.getResult() == 3) {
                        EventCenter.dispatch(new Event((short) 136));

                    } else {
                    // Any result other than 1, 2 or 3, including 0 or an absent field, lands here
                    // and raises event 134.
                    EventCenter.dispatch(new Event((short) 134));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }


    /**
     * The position argument is written into the request's user id field and pidRes into its role.
     * The notify user id always comes from TokenUtils.
     */
    public void joinClass(int position, int pidRes, int classId, String userName) {
        HfProtocol.JoinClassReq.Builder mJoinClassReq = HfProtocol.JoinClassReq.newBuilder();
        mJoinClassReq.setUserId(position);
        mJoinClassReq.setRole(pidRes);
        mJoinClassReq.setClassId(classId);
        mJoinClassReq.setNickName(userName);
        mJoinClassReq.setNotifyUserId(TokenUtils.get().getUserId());
        Packet packet = new Packet((short) 531);
        packet.setBody(mJoinClassReq.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }
}
