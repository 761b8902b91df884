/*
 * Keeps one process-wide TCP connection to an upload server and drives packet traffic over it.
 * Connect loops until a socket opens and initConnection has started a packet writer and reader on
 * its buffered streams; only then does isConnection become true. sendPacket hands packets to the
 * writer while connected, and otherwise starts a background reconnection that runs shutdown and
 * then Connect. Packets arriving as events from UploadFileEventCenter go into sendPacket. A
 * watchdog thread started in the constructor calls connectionClosed when ten seconds pass after a
 * send without event 0x36 clearing the send flag. The listener must be set before Connect, which
 * calls it without a null check.
 */
package com.velvodex.socket;

import android.util.Log;

import cn.velvodex.event.Event;
import cn.velvodex.event.HfEvent;
import com.velvodex.event.UploadFileEventCenter;
import com.velvodex.event.UploadFileEventUpdateListener;
import com.velvodex.event.UploadFilePacketEvent;
import com.velvodex.event.parse.ConnectResParse;
import com.velvodex.socket.exception.SocketError;
import com.velvodex.socket.exception.SocketException;
import cn.velvodex.utils.sp.SharedPrefConstant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class UploadFileSocketConnection implements UploadFileEventUpdateListener, SharedPrefConstant {

    //声明后台上传文件的类
    private final String TAG = getClass().getSimpleName();
    /**
     * Single shared instance created lazily by getInstance; its host and port are fixed at first
     * creation.
     */
    private static UploadFileSocketConnection mInstance;
    private Socket uploadSocket;
    /**
     * True only once Connect has an open socket with a started packet writer; cleared by shutdown,
     * by a failed initConnection and by setConnection.
     */
    private boolean isConnection;
    private String host;
    /**
     * Milliseconds Connect sleeps after a failed attempt before trying again.
     */
    private final int connectInterval = 4000;
    private int port;
    protected ConnectionListener mConListener;
    protected BufferedInputStream mReader = null;
    protected BufferedOutputStream mWriter = null;
    private UploadFilePacketWriter mPacketWriter;
    private UploadFilePacketReader mPacketReader;


    /**
     * Double-checked locking: the second null test inside the class lock stops two threads from
     * both constructing. Host and port passed on later calls are ignored once the instance exists.
     */
    public static UploadFileSocketConnection getInstance(String host, int port) {
        if (mInstance == null) {

            synchronized (UploadFileSocketConnection.class) {
                if (mInstance == null) {

                    mInstance = new UploadFileSocketConnection(host, port);

                }
            }
        }
        return mInstance;
    }

    /**
     * Construction does not connect: it starts the timeout watchdog thread, registers for four
     * event ids and initialises the ConnectResParse singleton. Connect or reconnection must be
     * called to open the socket.
     */
    private UploadFileSocketConnection(String host, int port) {
        this.host = host;
        this.port = port;
        Log.e(TAG, "正在连接的上传服务器" + host + "端口" + port);
        initReconnectThread();
        addAddEventListener();
        ConnectResParse.getInstance();

    }
    /*******************************************开始连接********************************************************/
    public synchronized void Connect() {

        SocketAddress socketAddress = new InetSocketAddress(host, port);
        // Blocks the calling thread, holding this object's lock, until a connection succeeds, with
        // no attempt limit. An attempt that times out costs up to 5000 ms of connect timeout plus
        // the 4000 ms sleep, so about nine seconds per retry.
        while (!isConnection) {
            try {
                uploadSocket = new Socket();
                mConListener.reconnectingIn();
                uploadSocket.connect(socketAddress, 5000);
                Log.e(TAG, "正在连接的上传服务器" + host + "端口" + port + "--socketAddress--" + socketAddress);
                if (!uploadSocket.isClosed() && uploadSocket.isConnected()) {
                    mConListener.connectionSuccessful();
                    initConnection(uploadSocket);
                    // Set only after initConnection has built the packet writer; otherwise the
                    // socket is closed and the attempt is retried.
                    if (mPacketWriter == null) {
                        uploadSocket.close();
                        throw new IOException("initConnection failed");
                    }
                    isConnection = true;
                }
            } catch (Exception e) {
                Log.e(TAG, "再次连接上传服务器");
                HfEvent.netErrorNotify();
                e.printStackTrace();
                try {
                    Thread.sleep(connectInterval);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }

        }

    }

    public boolean isConnection() {
        return isConnection;
    }


    /**
     * Lets callers force the flag; setting it false makes the next sendPacket start a
     * reconnection.
     */
    public void setConnection(boolean connection) {

        isConnection = connection;

    }

    public void setConnectionListener(ConnectionListener conListener) {
        mConListener = conListener;
    }


    /**
     * Packets are not queued: while disconnected the packet is dropped and only a reconnection is
     * started. A hand-off to the writer sets isHasSend and zeroes timer, which arms the ten-second
     * watchdog in calculateTimeOut.
     */
    public void sendPacket(final UploadFilePacket packet) {
        if (!isConnection) {
            Log.e(TAG, "请检查您网络！");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // The helper thread waits on this object's lock, which a running Connect
                    // holds, so after a connect finishes it re-reads isConnection and skips a
                    // second reconnection.
                    synchronized (UploadFileSocketConnection.this) {
                        if (!isConnection) {
                            reconnection();
                        }
                    }
                }
            }).start();

        } else {
            if (packet != null && mPacketWriter != null) {
                mPacketWriter.sendPacket(packet);
                isHasSend = true;
                timer = 0;
            }
        }

    }

    /**
     * Builds and starts a new writer and reader over the socket's streams. On any exception it
     * shuts down and nulls whatever was built, closes the streams and clears isConnection, leaving
     * mPacketWriter null so Connect closes the socket and retries; the exception itself is
     * swallowed.
     */
    private void initConnection(final Socket socket) {

        // The locals start from the current fields, so if a constructor throws before replacing
        // them, the cleanup below acts on the previous reader or writer.
        UploadFilePacketReader packetReader = mPacketReader;
        UploadFilePacketWriter packetWriter = mPacketWriter;
        boolean initSuccessful = false;
        try {
            packetWriter = new UploadFilePacketWriter(this);
            mPacketWriter = packetWriter;
            packetReader = new UploadFilePacketReader(this);
            mPacketReader = packetReader;
            // Streams must exist before init and startup run.
            initReaderAndWriter(socket);
            packetWriter.init();
            packetReader.init();
            packetWriter.startup();
            packetReader.startup();
            initSuccessful = true;
        } catch (Exception ex) {
        }
        if (!initSuccessful) {
            if (packetWriter != null) {
                try {
                    packetWriter.shutdown();
                } catch (Throwable ignore) { /* ignore */ }
                mPacketWriter = null;
            }
            if (packetReader != null) {
                try {
                    packetReader.shutdown();
                } catch (Throwable ignore) { /* ignore */ }
                mPacketReader = null;
            }
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable ignore) {
                }
                mReader = null;
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable ignore) {
                }
                mWriter = null;
            }
            isConnection = false;
        }

    }

    /**
     * An exception on the first try is printed and both streams are requested once more; an
     * IOException from that second try is wrapped in a SocketException carrying a
     * remote_server_error SocketError.
     */
    private void initReaderAndWriter(Socket socket) throws SocketException {
        try {
            try {
                mReader = new BufferedInputStream(socket.getInputStream());
                mWriter = new BufferedOutputStream(socket.getOutputStream());

            } catch (Exception e) {
                e.printStackTrace();
                mReader = new BufferedInputStream(socket.getInputStream());
                mWriter = new BufferedOutputStream(socket.getOutputStream());

            }
        } catch (IOException ioe) {
            throw new SocketException(
                    "SocketError establishing connection with server.",
                    new SocketError(
                            SocketError.Condition.remote_server_error,
                            "XMPPError establishing connection with server."
                    ),
                    ioe
            );
        }
    }

    /*shut down connection*/
    public void shutdown() {

        // Stops the reader and writer first, waits one second, then closes the buffered streams
        // and clears the fields and isConnection. The socket itself is left open; closeSocket
        // closes it.
        if (mPacketReader != null) {
            mPacketReader.shutdown();
        }

        if (mPacketWriter != null) {

            mPacketWriter.shutdown();
        }

        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }

        if (mReader != null) {
            try {
                mReader.close();
            } catch (Throwable ignore) {
            }
            mReader = null;
        }

        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (Throwable ignore) {/* ignore */}
            mWriter = null;
        }

        mPacketWriter = null;
        mPacketReader = null;

        isConnection = false;

    }

    private Thread reconnectionThread;

    public synchronized void reconnection() {
        try {
            // Only one reconnection thread runs at a time: a call made while the previous thread
            // is alive returns at once.
            if (reconnectionThread != null && reconnectionThread.isAlive()) {
                return;
            }
            // Runs shutdown before Connect so the old reader, writer and streams are released
            // before new ones are built; Connect's lock is taken in this daemon thread, not by the
            // caller.
            reconnectionThread = new Thread() {
                @Override
                public void run() {

                    shutdown();
                    Connect();
                }
            };
            reconnectionThread.setDaemon(true);
            reconnectionThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Subscribes this object to ids 0x36, 0x1A3, 0x1A2 and 0x1A5 so uploadFileUpdate receives
     * those events.
     */
    private void addAddEventListener() {
        UploadFileEventCenter.addEventUpdateListener((short) 0x36, this);
        UploadFileEventCenter.addEventUpdateListener((short) 0x1A3, this);
        UploadFileEventCenter.addEventUpdateListener((short) 0x1A2, this);
        UploadFileEventCenter.addEventUpdateListener((short) 0x1A5, this);
    }

    /**
     * Subscribes this connection to a further event id, taken from the event; the overload below
     * takes the raw id.
     */
    public void addEventUpdateListener(Event ev) {
        UploadFileEventCenter.addEventUpdateListener(ev.getId(), this);
    }

    public void addEventUpdateListener(Short eventid) {
        UploadFileEventCenter.addEventUpdateListener(eventid, this);
    }

    @Override
    public void uploadFileUpdate(Event ev) {
        // Event 0x36 clears isHasSend, which stops the watchdog count; separately, any packet
        // event with a non-null packet goes to sendPacket, so it is dropped while the connection
        // is down.
        if (ev.getId() == 0x36) {
            isHasSend = false;
        }

        if (ev instanceof UploadFilePacketEvent) {
            UploadFilePacket packet = ((UploadFilePacketEvent) ev).getPacket();
            if (packet == null)
                return;
            this.sendPacket(packet);

        }
    }

    private Thread timeOutThread;
    /**
     * Set by a send and cleared by event 0x36; the watchdog counts only while it is true.
     */
    private volatile boolean isHasSend = false;
    /**
     * Seconds since the last send while isHasSend stays true, written by both sending and watchdog
     * threads.
     */
    private volatile int timer;

    /**
     * Runs forever on timeOutThread, ticking once per second. Example: a send at t=0 zeroes timer;
     * with no event 0x36, timer reaches 10 near t=10 and connectionClosed fires, then fires again
     * each second as timer rises, until a send zeroes it or isHasSend is cleared and the next pass
     * resets it.
     */
    private void calculateTimeOut() {
        timer = 0;
        while (true) {
            if (!isHasSend) {
                timer = 0;
            }
            try {
                Thread.sleep(1000);
                timer++;
                if (timer >= 10) {
                    Log.e(TAG, "连接超时");
                    mConListener.connectionClosed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called once from the constructor; the thread is not a daemon and calculateTimeOut does not
     * return.
     */
    public void initReconnectThread() {
        timeOutThread = new Thread(new Runnable() {
            @Override
            public void run() {

                calculateTimeOut();
            }
        });
        timeOutThread.start();
    }

    /**
     * 手动关闭 socket
     */
    public void closeSocket() {
        // Closes only the socket; isConnection, the streams and the packet reader and writer are
        // left as they are.
        try {
            if (uploadSocket != null) {
                uploadSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
