package com.velvodex.netty.cache;

import android.util.Log;

import cn.velvodex.socket.Packet;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * Collects the bytes of a channel until whole packets (32-byte header and body) can be taken out.
 */
public class Cache {

    private static final String TAG = "Cache";
    private static final int HEAD_LEN = 32;

    private final ByteBuf buf = Unpooled.buffer(1024);

    public void append(ByteBuf in) {
        buf.writeBytes(in);
    }

    /**
     * @return the next whole packet, or null while its header or body has not all arrived
     */
    public Packet getPacket() {
        if (!buf.isReadable(HEAD_LEN)) {
            return null;
        }
        buf.markReaderIndex();
        byte[] head = new byte[HEAD_LEN];
        buf.readBytes(head);
        Packet packet = Packet.parseHead(head);
        if (packet.header.len < 0) {
            Log.e(TAG, "cmd=" + packet.header.cmd + ";len=" + packet.header.len);
            buf.clear();
            return null;
        }
        if (!buf.isReadable(packet.header.len)) {
            buf.resetReaderIndex();
            return null;
        }
        byte[] body = new byte[packet.header.len];
        buf.readBytes(body);
        buf.discardReadBytes();
        packet.setBody(body);
        return packet;
    }
}
