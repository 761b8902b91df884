/*
 * Changes the user's nickname. modifyUserName sends packet 663 with the user id, the stored MD5
 * password and the new name. The 664 reply is handled in update: code 0 dispatches event 10285
 * carrying the name from the reply, and any non-zero code shows a generic server-error toast.
 */
package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.Packet;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.MyApp;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.utils.T;

/**
 * 设置用户名
 */

public class ModifyUserNameParse implements EventUpdateListener{
    private String TAG = getClass().getSimpleName();
    private static ModifyUserNameParse instance;

    private ModifyUserNameParse(Context context) {
        EventCenter.addEventUpdateListener((short) 664,this);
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
                HfProtocol.ModifyUserNameRes res = HfProtocol.ModifyUserNameRes.parseFrom(((PacketEvent) event).getPacket().getBody());
                if(res.getReturnCode()==0){
                    Event e = new Event((short) 10285);
                    // The name comes from the reply rather than the requested string, so listeners
                    // see the name the server returned.
                    e.setObject(res.getUserNewName());
                    EventCenter.dispatch(e);
                }else{ //服务器错误
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(), "服务器错误,请重试");
                        }
                    });
                }
            } catch (Exception e) {
                // Parse failures are only printed, and neither the event nor a toast follows.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置用户昵称的请求
     */
    public void modifyUserName(String newName) {
        // A null name, or no stored MD5 password, returns silently with no request and no event.
        // An empty string is not rejected.
        if(newName == null){
            return;
        }
        String md5Psw = TokenUtils.get().getMd5PassWord();
        if(md5Psw == null){
            return;
        }
        HfProtocol.ModifyUserNameReq.Builder req = HfProtocol.ModifyUserNameReq.newBuilder();
        req.setUserId(TokenUtils.get().getUserId());
        req.setUserPassword(md5Psw);
        req.setUserNewName(newName);
        // The reply to packet 663 arrives in update as event 664.
        Packet od = new Packet((short) 663);
        od.setBody(req.build().toByteArray());
        PacketEvent event = new PacketEvent(od);
        EventCenter.dispatch(event);
    }
}
