/*
 * Builds, serialises and parses the binary frame: a 32-byte little-endian header of nine fields
 * followed by the body. Outgoing packets take the static session id, the next sequence number, the
 * current second timestamp and the logged-in user id. setBody keeps len equal to body plus header.
 * parseHead decodes a header into a Packet whose len holds only the body length. NettyClient pairs
 * parseHead with setBody, while ByteToObject reads the body from a stream.
 */
package cn.velvodex.socket;

import android.util.Log;

import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.TimeRender;
import cn.velvodex.utils.TokenUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet {
    private static final String TAG = "Packet";
    /**
     * Chunk size ByteToObject uses when copying a body from the stream.
     */
    private static final short byte_buffer = 1024;
    /**
     * Header size; it is added to len on send and subtracted in parseHead.
     */
    private static int HEAD_LEN = 32;
    /**
     * Sequence counter; the first packet built gets 11.
     */
    private static int SEQ = 10;
    /**
     * Session id stamped on each new packet; volatile so a value set by SetSid on one thread is
     * seen by packets built on others.
     */
    private static volatile int SID = 0;
    private static int sendTime;
    private static long seq;
    private static boolean receipt;

    public static void SetSid(int sid) {
        SID = sid;
    }

    public Header header;
    private byte[] body;

    /**
     * len starts at HEAD_LEN, so a packet without a body serialises to exactly 32 bytes with len
     * 32.
     */
    public Packet(Short cmd) {
        header = new Header();
        header.ver = 3;
        header.cmd = cmd;
        header.sid = SID;
        header.len = HEAD_LEN;
        header.seq = ++SEQ;
        header.ts = TimeRender.getSecondTimestamp(DateUtils.getNow());
        header.via = 0;
        header.userId = TokenUtils.get().getUserId();
        header.flags = 9;
    }

    public Packet(Short cmd, int sid) {
        this(cmd);
        header.sid = sid;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Keeps len as the full wire length: an 8-byte body gives 40 and an empty one gives 32. A null
     * body throws NullPointerException.
     */
    public void setBody(byte[] body) {
        this.body = body;
        header.len = body.length + HEAD_LEN;
    }

    public int getSid() {
        return header.sid;
    }

    public short getCmd() {
        return header.cmd;
    }

    public int getLen() {
        return header.len;
    }

    /**
     * 按小端字节序序列化包头和包体
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        byte[] buf = null;
        try {
            buf = FormatTransfer.toLH(header.ver);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.cmd);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.sid);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.len);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.seq);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.ts);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.via);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.userId);
            dos.write(buf);
            buf = FormatTransfer.toLH(header.flags);
            dos.write(buf);

            if (this.body != null) dos.write(this.body);
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "包输出错误！");
            e.printStackTrace();
        } finally {
            dos.close();
            baos.close();
        }
        return null;
    }

    /**
     * 解析包头，再从输入流读取包体
     */
    public static Packet ByteToObject(BufferedInputStream inputStream, byte[] bytes) throws IOException {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        Packet packet = null;
        try {
            packet = Packet.parseHead(bytes);
            int len = packet.header.len;
            byte[] buf = new byte[len];
            byte[] readBuff = new byte[byte_buffer];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
            while (len > 0) {
                if (len > byte_buffer) {
                    new DataInputStream(inputStream).readFully(readBuff, 0, byte_buffer);
                    baos.write(readBuff, 0, byte_buffer);
                    len = len - byte_buffer;
                } else {
                    buf = new byte[len];
                    new DataInputStream(inputStream).readFully(buf, 0, len);
                    baos.write(buf, 0, len);
                    len = 0;
                }
            }
            packet.body = baos.toByteArray();
        } catch (Exception e) {
            Log.e(TAG, "包解析错误！");
            e.printStackTrace();
            throw e;
        } finally {
            dataInputStream.close();
            byteArrayInputStream.close();
        }
        return packet;
    }

    /**
     * Needs at least 32 bytes, otherwise indexing throws ArrayIndexOutOfBoundsException.
     */
    public static Packet parseHead(byte[] bytes) {
        byte[] buf = new byte[4];

        buf[0] = bytes[0];
        buf[1] = bytes[1];
        short ver = FormatTransfer.lBytesToShort(buf);

        buf[0] = bytes[2];
        buf[1] = bytes[3];
        short cmd = FormatTransfer.lBytesToShort(buf);

        buf[0] = bytes[4];
        buf[1] = bytes[5];
        buf[2] = bytes[6];
        buf[3] = bytes[7];
        int sid = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[8];
        buf[1] = bytes[9];
        buf[2] = bytes[10];
        buf[3] = bytes[11];
        int len = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[12];
        buf[1] = bytes[13];
        buf[2] = bytes[14];
        buf[3] = bytes[15];
        int seq = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[16];
        buf[1] = bytes[17];
        buf[2] = bytes[18];
        buf[3] = bytes[19];
        int ts = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[20];
        buf[1] = bytes[21];
        buf[2] = bytes[22];
        buf[3] = bytes[23];
        int via = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[24];
        buf[1] = bytes[25];
        buf[2] = bytes[26];
        buf[3] = bytes[27];
        int userId = FormatTransfer.lBytesToInt(buf);

        buf[0] = bytes[28];
        buf[1] = bytes[29];
        buf[2] = bytes[30];
        buf[3] = bytes[31];
        int flags = FormatTransfer.lBytesToInt(buf);

        // Converts the wire length to the body length: 32 becomes 0, and any value under 32
        // becomes negative, which getPacket treats as corrupt.
        len = len - HEAD_LEN;
        // The constructor also advances SEQ and reads the user token; every field is then
        // overwritten with the parsed values.
        Packet packet = new Packet(cmd);
        packet.header.ver = ver;
        packet.header.cmd = cmd;
        packet.header.sid = sid;
        packet.header.len = len;
        packet.header.seq = seq;
        packet.header.ts = ts;
        packet.header.via = via;
        packet.header.userId = userId;
        packet.header.flags = flags;
        return packet;
    }

    /**
     * The declaration order of these fields does not matter; the wire order is fixed by
     * toByteArray and parseHead.
     */
    public class Header {
        public int flags;
        public int sid;
        public int len;
        public int seq;
        public short ver;
        public short cmd;
        public int ts;
        public int via;
        public int userId;
    }
}
