package com.velvodex.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

/**
 * The old stream connection that PacketReader and PacketWriter work on. NettyClient holds the
 * app's one socket, and cn.velvodex.api.SocketConnection sends every request through it, so this
 * instance opens no second connection: its streams stay unset and no reader or writer is started.
 */
public class SocketConnection {

    private static SocketConnection instance;

    BufferedInputStream mReader;
    BufferedOutputStream mWriter;
    ConnectionListener mConListener;

    private SocketConnection() {
    }

    public static synchronized SocketConnection getInstance() {
        if (instance == null) {
            instance = new SocketConnection();
        }
        return instance;
    }
}
