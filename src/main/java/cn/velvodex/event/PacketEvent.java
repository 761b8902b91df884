/*
 * Wraps a socket Packet as an Event whose id is the packet's command, so EventCenter routes it to
 * listeners of that command.
 */
package cn.velvodex.event;

import cn.velvodex.socket.Packet;

public class PacketEvent extends Event {
    private Packet packet;


    public PacketEvent(Packet packet) {
        this.packet = packet;
        // A null packet throws NullPointerException here. setPacket later does not update the id.
        setId(packet.getCmd());
    }

    public Packet getPacket() {
        return packet;
    }

    public void setPacket(Packet packet) {
        this.packet = packet;
    }
}
