/*
 * Removes the link between the current user and a child account. UnAssociateChild sends the user
 * id, child id and stored MD5 password as packet 675. The singleton, registered for event 676 on
 * its first getInstance, parses the reply. Result 1 dispatches event 200; any other result shows a
 * retry toast on the UI thread.
 */
package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.socket.Packet;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.utils.T;

public class UnAssociateChildParse  implements EventUpdateListener {
    private String TAG=getClass().getSimpleName();
    private static  UnAssociateChildParse  instance;

    /**
     * The context is not stored; construction only subscribes to event 676.
     */
    private UnAssociateChildParse(Context context) {
        EventCenter.addEventUpdateListener((short) 676, this);

    }
    public static UnAssociateChildParse getInstance(Context context){
        if(instance==null){
            instance=new UnAssociateChildParse(context);
        }
        return instance;
    }

    @Override
    public void update(Event event) {
        if(event.getId()==676){
            HfProtocol.UnAssociateChildRes  res;
            try {
                res=HfProtocol.UnAssociateChildRes.parseFrom(((PacketEvent)event).getPacket().getBody());
                // Here result 1 is the success case, unlike the sign-in reply where 0 is. Event
                // 200 goes out with no object attached.
                if(res.getResult()==1){
                    EventCenter.dispatch(new Event((short) 200));
                }else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(MyApp.getContext(),"服务器错误,请重试");
                        }
                    });

                }
            } catch (Exception e) {
                // On a parse failure neither event 200 nor the toast is produced.
                e.printStackTrace();
            }
        }

    }
    public void UnAssociateChild(int childUserId){
        HfProtocol.UnAssociateChildReq.Builder builder=HfProtocol.UnAssociateChildReq.newBuilder();
        builder.setUserId(MyUserUtil.getUserId());
        builder.setChildUserId(childUserId);
        // The password is taken from MyUserUtil.getMd5PassWord, so callers pass only the child id.
        builder.setUserPassword(MyUserUtil.getMd5PassWord());
        Packet packet=new Packet(Short.valueOf((short) 675));
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent=new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
