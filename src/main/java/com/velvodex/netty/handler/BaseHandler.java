/*
 * Base Netty inbound handler whose single helper serialises a Packet, copies the bytes into an
 * unpooled buffer, and writes and flushes it on the channel. Any exception is logged instead of
 * thrown.
 */
package com.velvodex.netty.handler;

import android.util.Log;

import cn.velvodex.socket.Packet;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public class BaseHandler extends ChannelInboundHandlerAdapter {

    /**
     * 发送Packet协议包
     * @param ctx
     * @param packet
     */
    protected void sendPacket(ChannelHandlerContext ctx,Packet packet) {
        try {
            ctx.writeAndFlush(Unpooled.copiedBuffer(packet.toByteArray()));
        } catch (Exception e) {
            Log.e("netty.BaseHandler", "send packet error -->" + e.getMessage());
        }
    }
}
