/*
 * Fetches the user's saved withdrawal accounts and hands them to the app as models.
 * encashGetAccount sends the user id with a client anchor of 0 as packet 646. The reply arrives as
 * event 647, registered once through getInstance. A non-empty account list is converted into
 * WithdrawalsAccountModel objects, all unselected, and dispatched as event 10266. An empty list
 * dispatches event 10267 instead.
 */
package cn.velvodex.event.parse;

import android.content.Context;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.WithdrawalsAccountModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;

public class EncashGetAccountParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static EncashGetAccountParse instance;

    private EncashGetAccountParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 647, this);
    }

    public static EncashGetAccountParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new EncashGetAccountParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 647) {
            try {
                HfProtocol.EncashGetAccountRes res = HfProtocol.EncashGetAccountRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                // An empty list is the only case that yields 10267. A reply with three accounts
                // yields one 10266 event carrying three models in the order the server sent them.
                if (res.getAccountListCount() > 0) {
                    List<WithdrawalsAccountModel> modelList = new ArrayList<WithdrawalsAccountModel>();
                    for (HfProtocol.EncashGetAccountRes.Account account : res.getAccountListList()) {
                        Log.e(TAG, "username===" + account.getUserName());
                        WithdrawalsAccountModel accountModel = new WithdrawalsAccountModel();
                        accountModel.setAccountType(account.getAccountType());
                        accountModel.setAccount(account.getAccount());
                        accountModel.setTel(account.getTel());
                        accountModel.setUserName(account.getUserName());
                        // Every model starts with selected set to false, whatever the reply
                        // contains.
                        accountModel.setSelected(false);
                        modelList.add(accountModel);
                    }
                    Event registerSchoolListRes = new Event((short) 10266);
                    registerSchoolListRes.setObject(modelList);
                    EventCenter.dispatch(registerSchoolListRes);
                } else {
                    // The 10267 dispatch is posted through runOnUiThread, while the 10266 dispatch
                    // above is made directly from update.
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            EventCenter.dispatch(new Event((short) 10267));
                        }
                    });
                }
            } catch (Exception e) {
                // A malformed body is only printed, so neither 10266 nor 10267 is dispatched.
                e.printStackTrace();
            }
        }
    }

    public void encashGetAccount() {
        HfProtocol.EncashGetAccountReq.Builder builder = HfProtocol.EncashGetAccountReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        // The client anchor is fixed at 0; callers cannot set it.
        builder.setClientAnchor(0);
        Packet packet = new Packet((short) 646);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
