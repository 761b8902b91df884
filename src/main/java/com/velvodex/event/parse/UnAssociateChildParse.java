package com.velvodex.event.parse;

import android.content.Context;

import cn.velvodex.protocol.HfProtocol;

import com.velvodex.HFApplication;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import com.velvodex.event.PacketEvent;
import com.velvodex.socket.Packet;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.T;

public class UnAssociateChildParse  implements EventUpdateListener {
    private String TAG=getClass().getSimpleName();
    private static  UnAssociateChildParse  instance;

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
                if(res.getResult()==1){
                    EventCenter.dispatch(new Event((short) 200));
                }else {
                    HFApplication.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            T.showShort(HFApplication.getContext(),"服务器错误,请重试");
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    public void UnAssociateChild(int childUserId){
        HfProtocol.UnAssociateChildReq.Builder builder=HfProtocol.UnAssociateChildReq.newBuilder();
        builder.setUserId(MyUserUtil.getUserId());
        builder.setChildUserId(childUserId);
        builder.setUserPassword(MyUserUtil.getMd5PassWord());
        Packet packet=new Packet(Short.valueOf((short) 675));
        packet.setBody(builder.build().toByteArray());
        PacketEvent packetEvent=new PacketEvent(packet);
        EventCenter.dispatch(packetEvent);
    }
}
