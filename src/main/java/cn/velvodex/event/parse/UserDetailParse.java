/*
 * Fetches a user's details with packet 398 and handles reply 399 in two steps. First a
 * ContactUserModel built from the reply is saved through the contact user DAO. Then event 40 is
 * dispatched carrying a UserDetailModel with the same fields plus the detail text. The singleton
 * subscribes to 399 on the first getInstance call, and the context argument is not used.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.UserDetailModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.sp.SharedPrefConstant;

public class UserDetailParse implements EventUpdateListener, SharedPrefConstant {
    private final String TAG = getClass().getSimpleName();

    private static UserDetailParse instance;

    private UserDetailParse(Context context) {
        EventCenter.addEventUpdateListener((short) 399, this);
    }

    public static UserDetailParse getInstance(Context context) {
        if (instance == null) {
            instance = new UserDetailParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 399:
                parseGetUserDetailRes(event);
                break;
        }
    }

    /**
     * 获取用户详情
     */
    private void parseGetUserDetailRes(Event event) {
        try {
            // The same parsed reply fills both models, so the stored contact and the UI model
            // always agree on id, name, icon, scope and type.
            HfProtocol.GetUserDetailsRes res = HfProtocol.GetUserDetailsRes.parseFrom(((PacketEvent) event).getPacket().getBody());
            Log.e(TAG, "getUserDetails===" + res.getUserDetails() + "getUserName===" + res.getUserName() + "getUserIconUri===" + res.getUserIconUri() + "getUserType===" + res.getUserType() + "getUserId===" + res.getUserId());
        /*先更新数据库*/
            UserDetailModel model = new UserDetailModel();
            model.setUserId(res.getUserId());
            model.setUserName(res.getUserName());
            model.setIconUrl(String.valueOf(res.getUserIconUri()));
            model.setUserScope(res.getUserScope());
            model.setUserType(res.getUserType());
            model.setUserDetails(res.getUserDetails());

            // The contact record is written before the UI event is dispatched, so listeners of
            // event 40 that read contacts already see the updated row.
            ContactUserModel userModel = new ContactUserModel();
            userModel.setUserId(res.getUserId());
            userModel.setUserName(res.getUserName());
            userModel.setIconUrl(String.valueOf(res.getUserIconUri()));
            userModel.setUserScope(res.getUserScope());
            userModel.setUserType(res.getUserType());
            AppBaseDaoFactory.getContactUserDao(MyApp.getContext()).updateAndAddUser(userModel, false);
        /*更新ui*/
            Event event1 = new Event((short) 40);
            event1.setObject(model);
            EventCenter.dispatch(event1);
        } catch (Exception e) {
            // Any failure, whether in parsing or in the DAO write, stops before event 40, so the
            // UI gets no update.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户详情
     */
    public void getUserDetailReq(int userId) {
        HfProtocol.GetUserDetailsReq.Builder builder = HfProtocol.GetUserDetailsReq.newBuilder();
        builder.setContext(false);
        // Unlike the other requests in this package, the user id here is the target user given by
        // the caller, not the one from the token store.
        builder.setUserId(userId);
        Packet pkg = new Packet((short) 398);
        pkg.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(pkg));
    }
}
