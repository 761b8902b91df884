/*
 * Maps cmd values to SimpleEvent callbacks and is built per Client with three defaults. Cmd 217
 * answers the server's ConnectRes with an AuthReq sent as cmd 202, cmd 203 completes
 * authentication, and cmd 268 only logs. PackageHandler looks up handlers here by the cmd of each
 * incoming packet. Callers can add or replace entries with putEvent, including one under
 * CONNECT_SUCCESS that runs after authentication.
 */
package com.velvodex.netty.pool;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import com.velvodex.netty.client.Client;
import cn.velvodex.socket.Packet;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.res.UpdateResourceParse;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.util.HashMap;
import java.util.Map;

public class EventPool {

    /**
     * Key 0 is read only by the cmd 203 handler; no handler is stored under it until a caller
     * registers one.
     */
    public static final int CONNECT_SUCCESS = 0;

    /**
     * Because this is a HashMap, a later putEvent for the same cmd replaces the earlier handler,
     * and a lookup of an unknown cmd returns null.
     */
    private Map<Integer, SimpleEvent> ePool;

    public EventPool(Client client){
        ePool = new HashMap<Integer, SimpleEvent>();
        init(client);
    }

    public EventPool(Client client, int arg){
        ePool = new HashMap<Integer, SimpleEvent>();
        init(client,arg);
    }

    private void init(final Client client, int... args){
        //初始化Connect链接成功回调
        putEvent(217,new SimpleEvent() {
            @Override
            public void onEvent(Packet packet,ChannelHandlerContext ctx) throws Exception {
                Log.i("netty.event","connect success!");
                auth(packet,ctx);
            }

            public void auth(Packet packet,ChannelHandlerContext ctx) throws Exception {
                Log.i("netty.event","user auth start ");

                Event event = new Event((short) 1002);
                event.setObject(100105);
                EventCenter.dispatch(event);

                // The body must parse as a ConnectRes; if parsing fails, the exception leaves
                // onEvent and no auth packet is sent.
                HfProtocol.ConnectRes connectRes = HfProtocol.ConnectRes.parseFrom(packet.getBody());
                //拼装登录帐号
                HfProtocol.AuthReq.Builder build = HfProtocol.AuthReq.newBuilder();
                build.setAuthValue(connectRes.getAuthKey());

                // The auth packet reuses the sid from the incoming header.
                Packet authPacket = new Packet((short) 202, packet.header.sid);
                authPacket.setBody(build.build().toByteArray());
                ctx.writeAndFlush(Unpooled.copiedBuffer(authPacket.toByteArray()));
            }
        });
        //用户验证自动登录回调事件
        putEvent(203,new SimpleEvent(){
            @Override
            public void onEvent(final Packet packet,ChannelHandlerContext ctx) throws Exception {

                Event event = new Event((short) 1002);
                event.setObject(100104);
                EventCenter.dispatch(event);
                Log.i("netty.event","user auth success!");
                // Heartbeats sent after this point by PackageHandler read client.getSid(), so they
                // carry the sid stored here.
                client.setSid(packet.header.sid);
                Log.i("netty.event","set sid into client");
                MyUserUtil.autoLogin();
                UpdateResourceParse.getInstance(MyApp.getContext()).updateResourceReq();

                // The lookup happens at call time rather than in init, so a CONNECT_SUCCESS
                // handler added after construction is still found.
                SimpleEvent connectSuccessEvent = EventPool.this.getEvent(CONNECT_SUCCESS);
                if(connectSuccessEvent != null){
                    connectSuccessEvent.onEvent(packet,ctx);
                }
            }
        });

        //response心跳包
        putEvent(268,new SimpleEvent(){
            @Override
            public void onEvent(Packet packet,ChannelHandlerContext ctx) {
                Log.i("netty.event","receive heartbeat packet");
            }
        });
    }

    public void putEvent(int cmd,SimpleEvent event){
        ePool.put(cmd,event);
    }

    public SimpleEvent getEvent(int cmd){
        return ePool.get(cmd);
    }
}
