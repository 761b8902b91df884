/*
 * Submits a withdrawal request and reacts to its outcome. encash sends the user id, amount,
 * account holder name, account, phone and account type as packet 529. The reply is event 530,
 * registered for once when getInstance first builds the instance. A result of 1 dispatches event
 * 126 with no payload; any other result shows the server's own error message as a toast.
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

public class EncashParse implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private static EncashParse instance;

    private EncashParse(Context mContext) {
        EventCenter.addEventUpdateListener((short) 530, this);
    }

    public static EncashParse getInstance(Context mContext) {
        if (instance == null) {
            instance = new EncashParse(mContext);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 530) {
            try {
                HfProtocol.EncashRes res = HfProtocol.EncashRes.parseFrom(((PacketEvent) event).getPacket().getBody());

                // Success is result 1 here; result 0 or any other value goes to the error toast.
                if(res.getResult() == 1){
                    EventCenter.dispatch(new Event((short) 126));
                }else{
                    // Copied into a final local so the anonymous Runnable can capture it. The
                    // toast shows whatever text the server sent.
                    final String mErrorMsg=res.getErrorMsg();
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            T.showShort(MyApp.getContext(),mErrorMsg);
                        }
                    });
                }

            }catch (Exception e){
                // A malformed body is only printed, so neither event 126 nor a toast follows.
                e.printStackTrace();
            }
        }
    }

    public void encash(int money,String userName,String account,
                       String tel,int accountType){
        // Arguments are copied unchanged into the request; none is checked here.
        HfProtocol.EncashReq.Builder builder = HfProtocol.EncashReq.newBuilder();
        builder.setUserId(TokenUtils.get().getUserId());
        builder.setMoney(money);
        builder.setUserName(userName);
        builder.setAccount(account);
        builder.setTel(tel);
        builder.setAccountType(accountType);
        Packet packet = new Packet((short) 529);
        packet.setBody(builder.build().toByteArray());
        EventCenter.dispatch(new PacketEvent(packet));
    }

}
