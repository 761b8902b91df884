/*
 * Netty inbound handler that runs one client connection. On activation it hands the context to the
 * Client. On idle events it sends heartbeats or closes the channel. On each read it feeds bytes
 * into a Cache and drains the complete packets. Each decoded packet is broadcast through
 * EventCenter as a PacketEvent and then passed to the SimpleEvent that the EventPool maps to its
 * cmd. Channel errors go to the optional errorEvent before the context is closed.
 */
package com.velvodex.netty.handler;

import android.util.Log;

import cn.velvodex.protocol.HfProtocol;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import com.velvodex.netty.cache.Cache;
import com.velvodex.netty.client.Client;
import com.velvodex.netty.pool.EventPool;
import com.velvodex.netty.pool.SimpleEvent;
import cn.velvodex.socket.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

public class PackageHandler extends BaseHandler {

    private static final String TAG = "PackageHandler";

    private Cache cache;
    private EventPool pool;
    private Client client;
    private SimpleEvent errorEvent;

    public PackageHandler(Client client, Cache cache, EventPool pool,SimpleEvent errorEvent) {
        this.client = client;
        this.cache = cache;
        this.pool = pool;
        this.errorEvent = errorEvent;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        // Stores the context on the client before any read is handled; heartbeats built below take
        // their sid from the same client.
        client.setCtx(ctx);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        // Netty's IdleStateHandler fires these events; other user events and the ALL_IDLE state
        // fall through with no action.
        if(IdleStateEvent.class.isAssignableFrom(evt.getClass())){
            IdleStateEvent event = (IdleStateEvent)evt;
            if (event.state() == IdleState.WRITER_IDLE) {
                Log.i(TAG,"send heartbeat packet");
                sendHeartbeat(ctx);
            }else if(event.state() == IdleState.READER_IDLE){
                //通知应用层面读取超时
                Event EIdleStateEvent = new Event((short) 1001);
                EIdleStateEvent.setObject(100102);
                EventCenter.dispatch(EIdleStateEvent);
                Log.e(TAG,"reader idle time out,close connect");
                ctx.channel().close();
            }
        }
    }

    /**
     * 发送心跳包
     * @param ctx
     */
    private void sendHeartbeat(ChannelHandlerContext ctx){
        try {
            HfProtocol.HeartbeatReq.Builder reqBuild = HfProtocol.HeartbeatReq.newBuilder();
            // The heartbeat is cmd 267 with an empty HeartbeatReq body and the sid the client
            // currently holds; a failure is only logged and the channel stays open.
            Packet packet = new Packet((short) 267, client.getSid());
            packet.setBody(reqBuild.build().toByteArray());
            sendPacket(ctx,packet);
        }catch (Exception e){
            Log.e(TAG,"error -->"+e.getMessage());
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        //解析包
        ByteBuf buf = (ByteBuf)msg;
        cache.append(buf);
        Packet packet;
        // Runs until cache.getPacket yields null, so one read may produce zero or several packets.
        while ((packet = cache.getPacket())!=null){
            Log.d(TAG,"接收到PACKET: cmd="+packet.getCmd()+";sid="+
                packet.getSid()+";len="+packet.getLen());
            //分发事件
            PacketEvent event = new PacketEvent(packet);
            // The broadcast comes before the cmd handler runs, so listeners see every packet even
            // when no handler is registered or the handler throws.
            EventCenter.dispatch(event);
            //特殊处理部分数据
            SimpleEvent simpleEvent = pool.getEvent(packet.header.cmd);
            if(simpleEvent != null){
                // Handler exceptions are caught per packet, so the loop goes on to the remaining
                // buffered packets.
                try {
                    simpleEvent.onEvent(packet,ctx);
                }catch (Exception ex){
                    Log.e("PackageHandler","error -->"+ex.getMessage());
                }
            }else{
                Log.w(TAG,"cmd : "+packet.getCmd()+" event not found");
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        Log.e(TAG,"connect error close ChannelHandlerContext.");
        cause.printStackTrace();
        Log.e(TAG,String.valueOf(cause.getMessage()));
        if(errorEvent != null){
            // The error callback receives a null packet, so any handler passed in as errorEvent
            // must not read from it.
            errorEvent.onEvent(null,ctx);
        }else{
            Log.w(TAG,"can not find connect error event");
        }
        ctx.close();
    }
}
