/*
 * Per-cmd packet callback; PackageHandler's error path calls it with a null packet.
 */
package com.velvodex.netty.pool;

import cn.velvodex.socket.Packet;

import io.netty.channel.ChannelHandlerContext;

public interface SimpleEvent {
    void onEvent(Packet packet,ChannelHandlerContext ctx) throws Exception;
}
