/*
 * Models one protocol message as a fixed 32-byte header plus an optional body. New packets take
 * header defaults from the constructors, and setBody keeps header.len equal to header plus body
 * length. toByteArray writes each header field through FormatTransfer.toLH, followed by the body.
 * On receipt, parseHead decodes a header buffer at fixed offsets, and ByteToObject then reads the
 * body from a stream. The static sessionId is shared by all packets: every parseHead call
 * overwrites it with the received sid, and the one-argument constructor stamps new packets with
 * it.
 */
package com.velvodex.socket;

import android.os.SystemClock;
import android.util.Log;

import com.velvodex.utils.DateUtils;
import com.velvodex.utils.MyUserUtil;
import com.velvodex.utils.TimeRender;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Packet{
    /**
     * packet的TAG值
     */
    private static final String TAG = Packet.class.getSimpleName();
    /**
     * 读取packet的数据块大小,1k
     */
    private static final short byte_buffer = 1024;
    /**
     * 包头长度
     */
    private static int HEAD_LEN = 32;
    /**
     * 每个包头的Seq都是不相同的
     */
    private static long seq ;
    /**
     * 重发标志
     */
    private static boolean receipt;
    /**
     * 重发次数
     */
    private static int sendTime ;
    /**
     * 每次刚启动程序包头的SId都是0，以后根据服务器返回的SId而变
     */
    private static volatile int sessionId;
    
    /**
     * Its fields are public and are set directly by parseHead and read by callers such as
     * packet.header.cmd.
     */
    public Header header = new Header();
    private byte[] body;
    
    public Packet(Short cmd){
        // Defaults are ver 3, len equal to the bare header, seq from the uptime clock in
        // milliseconds and ts as the current time in seconds; sid comes from the last parsed
        // header, or 0 before any header is parsed.
        this.header.ver = 0x03;
        this.header.cmd = cmd;
        this.header.sid = sessionId;
        this.header.len = HEAD_LEN;
        this.header.seq = SystemClock.uptimeMillis();
        this.header.ts = TimeRender.getSecondTimestamp(DateUtils.getNow());
        this.header.via = 0x0;
        this.header.userId = MyUserUtil.getUserId();
        this.header.flags = 9;
    }

    /**
     * 包头初始化
     * @param cmd
     * @param sid
     */
    public Packet(Short cmd,int sid){
        // Same defaults as above, but with an explicit sid, as the heartbeat and auth packets use.
        this.header.ver = 0x03;
        this.header.cmd = cmd;
        this.header.sid = sid;
        this.header.len = HEAD_LEN;
        this.header.seq = SystemClock.uptimeMillis();
        this.header.ts = TimeRender.getSecondTimestamp(DateUtils.getNow());
        this.header.via = 0x0;
        this.header.userId = MyUserUtil.getUserId();
        this.header.flags = 9;
    }

    /**
     * 包体 getter方法
     * @return
     */
    public byte[] getBody() {
        return body;
    }

    /**
     * 包体 setter方法
     * @param body
     */
    public void setBody(byte[] body){
        this.body = body;
        // Keeps len as the total length, so a 10-byte body gives 42; body must be non-null or
        // body.length throws.
        this.header.len = body.length + HEAD_LEN;
    }

    /**
     * sid getter方法
     * @return
     */
    public int getSid(){
        return this.header.sid;
    }
    
    /**
     * sid setter方法
     */
    public void setSid(int sid){
        this.header.sid = sid;
    }
    
    /**
     * cmd getter方法
     */
    public short getCmd(){
        return this.header.cmd;
    }
    
    public int getLen(){
        return this.header.len;
    }
    
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            byte[] ver = FormatTransfer.toLH(header.ver);
            byte[] cmd = FormatTransfer.toLH(header.cmd);
            byte[] sid = FormatTransfer.toLH(header.sid);
            byte[] len = FormatTransfer.toLH(header.len);
            byte[] seq = FormatTransfer.toLH(header.seq);
            byte[] ts = FormatTransfer.toLH(header.ts);
            byte[] via = FormatTransfer.toLH(header.via);
            byte[] userId = FormatTransfer.toLH(header.userId);
            byte[] flags = FormatTransfer.toLH(header.flags);

            dos.write(ver);
            dos.write(cmd);
            dos.write(sid);
            dos.write(len);
            dos.write(seq);
            dos.write(ts);
            dos.write(via);
            dos.write(userId);
            dos.write(flags);
            // A packet with no body serialises as the header alone.
            if (body != null) {
                dos.write(body);
            }
            dos.flush();
            return baos.toByteArray() ;
        } catch (IOException e) {
            Log.e(TAG, "包输出错误！");
            e.printStackTrace();
        }finally {
            dos.close();
            baos.close();
        }
        // Reached only when a write failed and was logged, so callers can receive null.
        return null;
    }

    /**
     * 根据收到的包确定包体
     * @param bis
     * @param buf
     * @return
     * @throws IOException
     */
    public static Packet ByteToObject(BufferedInputStream bis,byte[] buf) throws IOException{
        ByteArrayInputStream bais = new ByteArrayInputStream(buf);
        DataInputStream dis = new DataInputStream(bais);
        Packet packet = null;
        try{
            // buf supplies only the header; the body bytes are read from bis below.
            packet = parseHead(buf);
            // This is already the body length because parseHead subtracts HEAD_LEN; a header len
            // field below 32 gives a negative value and the IOException.
            int len = packet.header.len;
            if(len < 0){
                throw new IOException("invalid body length: " + len);
            }
            //body缓冲区
            byte[] tmpBytes;
            // 每次读取原始数据大小
            byte[] bufferByte = new byte[byte_buffer];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.min(len, byte_buffer));
            // Reads exactly len bytes in 1024-byte chunks, and readFully throws EOFException if
            // the stream ends early; for len 2500 the passes read 1024, 1024 and 452.
            while(len > 0){
                if(len > byte_buffer){
                    new DataInputStream(bis).readFully(bufferByte, 0, byte_buffer);
                    baos.write(bufferByte, 0, bufferByte.length);
                    len -= byte_buffer;
                }else{
                    byte[] lastBuf = new byte[len];
                    new DataInputStream(bis).readFully(lastBuf, 0, len);
                    baos.write(lastBuf,0,lastBuf.length);
                    len = 0;
                }
            }
            tmpBytes = baos.toByteArray();
            // The body is set directly rather than through setBody, so header.len stays the body
            // length on packets built here.
            packet.body = tmpBytes;
        }catch (Exception e) {
            Log.e(TAG, "包解析错误！");
            e.printStackTrace();
            throw e;
        }finally {
            dis.close();
            bais.close();
        }
        return packet;
    }

    /**
     * headBuff must hold at least 32 bytes; shorter input throws ArrayIndexOutOfBoundsException.
     */
    public static Packet parseHead(byte[] headBuff){
        byte[] tmpBuffer = new byte[4];
        tmpBuffer[0] = headBuff[0];
        tmpBuffer[1] = headBuff[1];
        short ver = FormatTransfer.lBytesToShort(tmpBuffer);

        tmpBuffer[0] = headBuff[2];
        tmpBuffer[1] = headBuff[3];
        short cmd = FormatTransfer.lBytesToShort(tmpBuffer);

        tmpBuffer[0] = headBuff[4];
        tmpBuffer[1] = headBuff[5];
        tmpBuffer[2] = headBuff[6];
        tmpBuffer[3] = headBuff[7];
        int sid = FormatTransfer.lBytesToInt(tmpBuffer);

        tmpBuffer[0] = headBuff[8];
        tmpBuffer[1] = headBuff[9];
        tmpBuffer[2] = headBuff[10];
        tmpBuffer[3] = headBuff[11];
        int len = FormatTransfer.lBytesToInt(tmpBuffer);

        tmpBuffer[0] = headBuff[12];
        tmpBuffer[1] = headBuff[13];
        tmpBuffer[2] = headBuff[14];
        tmpBuffer[3] = headBuff[15];
        short seq = FormatTransfer.lBytesToShort(tmpBuffer);

        tmpBuffer[0] = headBuff[16];
        tmpBuffer[1] = headBuff[17];
        tmpBuffer[2] = headBuff[18];
        tmpBuffer[3] = headBuff[19];
        int ts = FormatTransfer.lBytesToInt(tmpBuffer);

        tmpBuffer[0] = headBuff[20];
        tmpBuffer[1] = headBuff[21];
        tmpBuffer[2] = headBuff[22];
        tmpBuffer[3] = headBuff[23];
        int via = FormatTransfer.lBytesToInt(tmpBuffer);

        tmpBuffer[0] = headBuff[24];
        tmpBuffer[1] = headBuff[25];
        tmpBuffer[2] = headBuff[26];
        tmpBuffer[3] = headBuff[27];
        int userId = FormatTransfer.lBytesToInt(tmpBuffer);

        tmpBuffer[0] = headBuff[28];
        tmpBuffer[1] = headBuff[29];
        tmpBuffer[2] = headBuff[30];
        tmpBuffer[3] = headBuff[31];
        int flags = FormatTransfer.lBytesToInt(tmpBuffer);

        //重新获取sessionId
        sessionId = sid;
        // Every decoded header, whatever its cmd, overwrites the shared sessionId, which new
        // Packet(Short) instances then use.
        Log.e("sessionId", "" + sessionId);
        //协议头长度
        len = len-HEAD_LEN;
        // The constructor fills defaults from the sessionId just stored, the clock and the user
        // id; the assignments below then replace each of them with the decoded values.
        Packet packet = new Packet(cmd);
        packet.header.ver = ver;
        packet.header.cmd = cmd;
        packet.header.sid = sid;
        // Stored as a body length, so a header len field of 132 becomes 100.
        packet.header.len = len;
        packet.header.seq = seq;
        packet.header.ts = ts;
        packet.header.via = via;
        packet.header.userId = userId;
        packet.header.flags = flags;
        return packet;
    }
    
    /**
     * Holds public fields set by the constructors or by parseHead; len is a total length on
     * outgoing packets but a body length after parseHead.
     */
    public class Header {
        
        public short ver;
        public short cmd;
        public int sid; // session id
        public int len; // total length, header + body.
        public long seq;
        public int ts;
        public int via;
        public int userId; // 用户UID
        public int flags;
        
    }
}
