/*
 * Packet subclass that adds nothing; it passes cmd to Packet(Short).
 */
package com.velvodex.socket;

import cn.velvodex.socket.Packet;

public class Ping extends Packet {
    public Ping(Short cmd) {
        super(cmd);
    }
}
