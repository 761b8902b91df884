/*
 * Sends a user-rename request as packet 663 through EventCenter and handles the reply packet 664.
 * On success it dispatches event 10285 carrying the new name; otherwise it shows a toast. The
 * lazily created singleton registers itself for 664 in its constructor, so getInstance must run
 * before a reply arrives.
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

public class ModifyUserNameParse implements EventUpdateListener {

    private static ModifyUserNameParse instance = null;
    private String TAG = getClass().getSimpleName();

    /**
     * The context parameter is not used; registration happens once for each instance created.
     */
    private ModifyUserNameParse(Context context) {
        EventCenter.addEventUpdateListener((short) 664, this);
    }

    public static ModifyUserNameParse getInstance(Context context) {
        if (instance == null) {
            instance = new ModifyUserNameParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if (event.getId() == 664) {
            try {
                // Any cast or protobuf parse failure falls into the catch below and is only
                // printed.
                HfProtocol.ModifyUserNameRes modifyUserNameRes = HfProtocol.ModifyUserNameRes.
                        parseFrom(((PacketEvent) event).getPacket().getBody());

                // A return code of 0 is success; every other code shows the same message.
                if (modifyUserNameRes.getReturnCode() == 0x0) {

                    Event event1 = new Event((short) 10285);
                    event1.setObject(modifyUserNameRes.getUserNewName());
                    EventCenter.dispatch(event1);

                } else {

                    // Posted through runOnUiThread so the toast is shown on the UI thread.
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
        }
    }

    public void modifyUserName(String newName) {
        // A null name or a missing stored MD5 password returns silently: nothing is sent and no
        // reply event follows.
        if (newName == null)
            return;
        String passWord = TokenUtils.get().getMd5PassWord();
        if (passWord == null) {
            return;
        }

        HfProtocol.ModifyUserNameReq.Builder mBuilder = HfProtocol.ModifyUserNameReq.newBuilder();
        // The user id and MD5 password come from TokenUtils alongside the new name; the reply
        // returns as event 664 to update.
        mBuilder.setUserId(TokenUtils.get().getUserId());
        mBuilder.setUserPassword(passWord);
        mBuilder.setUserNewName(newName);

        Packet packet = new Packet((short) 663);
        packet.setBody(mBuilder.build().toByteArray());
        PacketEvent event = new PacketEvent(packet);
        // Returns right after dispatch without waiting for the reply.
        EventCenter.dispatch(event);
    }
}
