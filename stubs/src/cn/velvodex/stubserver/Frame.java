// Stand-in for the app's real server (not reachable): one frame of its protocol, a 32-byte
// little-endian header (ver, cmd, sid, len = header + body, seq, ts, via, userId, flags) and the
// protobuf body.
package cn.velvodex.stubserver;

import io.netty.buffer.ByteBuf;

public class Frame {
    public static final int HEAD_LEN = 32;

    public short ver = 3;
    public short cmd;
    public int sid;
    public int seq;
    public int ts;
    public int via;
    public int userId;
    public int flags = 9;
    public byte[] body = new byte[0];

    /** Reads one whole frame; the caller has made sure that all its bytes are there. */
    static Frame read(ByteBuf in) {
        Frame frame = new Frame();
        frame.ver = in.readShortLE();
        frame.cmd = in.readShortLE();
        frame.sid = in.readIntLE();
        int len = in.readIntLE();
        frame.seq = in.readIntLE();
        frame.ts = in.readIntLE();
        frame.via = in.readIntLE();
        frame.userId = in.readIntLE();
        frame.flags = in.readIntLE();
        frame.body = new byte[len - HEAD_LEN];
        in.readBytes(frame.body);
        return frame;
    }

    void write(ByteBuf out) {
        out.writeShortLE(ver);
        out.writeShortLE(cmd);
        out.writeIntLE(sid);
        out.writeIntLE(HEAD_LEN + body.length);
        out.writeIntLE(seq);
        out.writeIntLE(ts);
        out.writeIntLE(via);
        out.writeIntLE(userId);
        out.writeIntLE(flags);
        out.writeBytes(body);
    }
}
