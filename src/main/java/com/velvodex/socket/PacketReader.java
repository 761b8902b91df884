/*
 * Reads packets from the connection's input stream on a daemon thread. Each packet is a 32-byte
 * header, decoded by Packet.parseHead, followed by a body of the length that header gives. Every
 * complete packet is dispatched as a PacketEvent, followed by an Event with id 33. A short read,
 * end of stream or IOException ends the loop and reports connectionClosedOnError to the listener.
 * init must run after the connection has set mReader and before startup.
 */
package com.velvodex.socket;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.socket.Packet;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PacketReader{
    private final String TAG = getClass().getSimpleName();
    private Thread readerThread;
    /**
     * Volatile so the reader loop sees a shutdown called from another thread.
     */
    private volatile boolean done;
    private BufferedInputStream reader;
    private SocketConnection connection;
    public PacketReader(SocketConnection connection){
        this.connection  = connection;
    }

    /**
     * 获取到输入流和定义一个消息接收线程
     */
    public void init() {
        reader = connection.mReader;
        // The thread passes itself to parsePackets, so a thread from an earlier init stops once
        // readerThread refers to a newer one.
        readerThread = new Thread() {
            public void run() {
                try {
                    parsePackets(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        readerThread.setDaemon(true);
    }

    /**
     * 从服务器接收数据
     */
    public synchronized void startup() {
        readerThread.start();
    }

    /**
     * 服务器是异步接收数据
     */
    public void shutdown() {
        // Only raises the flag; a read already blocked in readPacket finishes first, and the loop
        // exits after that packet.
        done = true;
    }

    /**
     * 解析收到的数据
     * @param thread
     */
    private void parsePackets(Thread thread) {
        do {
            //获取包
            Packet p;
            try {
                p = readPacket(reader);
                if(p != null) {
                    //构建事件。上报处理
                    PacketEvent packetEvent = new PacketEvent(p);
                    Log.e(TAG,packetEvent.getId()+"cmdId");
                    EventCenter.dispatch(packetEvent);
                    EventCenter.dispatch(new Event((short) 33));
                } else {
                   // A null from readPacket means the stream ended or the length was bad, so the
                   // listener is told with a null exception.
                   done = true;
                    //出现异常，社通知
                    connection.mConListener.connectionClosedOnError(null);
                }
            } catch (IOException e) {
                e.printStackTrace();
                done = true;
                //出现异常，社通知
                connection.mConListener.connectionClosedOnError(e);
                break;
            }
        } while (!done && thread==readerThread);
    }

    /**
     * 处理包
     * 1：读取包头
     * 2：根据包头定义包体长度
     * 3：读取包体数据
     * @param reader
     * @return
     * @throws IOException
     */
    private Packet readPacket(BufferedInputStream reader) throws IOException{
        //包头读取缓冲区，因为协议头都是32字节的
        byte[] headByte = new byte[32];
        //已经读取的缓冲总长度
        int totalRead =0 ;
        //需要读取的缓冲长度
        int needRead = headByte.length-totalRead;
        // The loop below runs until all 32 header bytes arrive, because read may return fewer
        // bytes than requested; a return of -1 at end of stream stops it.
        int buffLen = -1;
        //开始读取包长度信息
        while(totalRead>=0 && totalRead<headByte.length && (buffLen=reader.read(headByte,totalRead,needRead))>0){
            totalRead+=buffLen;
            needRead = headByte.length-totalRead;
        }
        if(totalRead<headByte.length ||  buffLen<0){
            Log.e(TAG,"receive packet is null");
            return null;
        }
        //根据包头确定包体
        Packet packet = Packet.parseHead(headByte);
        //捕获到包体，定义包体读取缓冲区
        int bodyLen = packet.header.len;
        // parseHead has already subtracted the header size, so a header len field below 32 is
        // rejected here.
        if(bodyLen < 0){
            Log.e(TAG,"receive packet is null");
            return null;
        }
        //包体读取缓冲区
        byte[] bodyBuf = new byte[Math.min(bodyLen, 1024)];

        // The body is read in pieces of at most 1024 bytes; a 0-byte body skips the loop and
        // yields a header-only packet.
        totalRead =0;
        //需要读取的缓冲区长度
        needRead = bodyLen-totalRead;
        buffLen=0;
        //存放读取数据缓冲区
        ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(bodyBuf.length);
        //开始读取包体
        while(needRead > 0 && (buffLen=reader.read(bodyBuf,0, Math.min(needRead, bodyBuf.length)))>0){
            bodyStream.write(bodyBuf,0,buffLen);
            totalRead+=buffLen;
            needRead = bodyLen-totalRead;
        }
        if(totalRead<bodyLen||buffLen<0){
            Log.e(TAG,"receive packet is null");
            return null;
        }
        byte[] tmpBuf = new byte[needRead];
        // setBody turns header.len back into the total length, so a 100-byte body gives 132.
        packet.setBody(bodyStream.toByteArray());
        return packet;
    }
}
