package com.velvodex.socket;

/**
 * Connection lifecycle callbacks; PacketReader calls connectionClosedOnError with null when the
 * stream ends or a packet is incomplete.
 */
public interface ConnectionListener{

    void connectionClosed();

    void reconnectingIn();

    void reconnectionFailed(Exception e);
    
    /**
     * it's called when error occours on the connection and need to reconnect to server,it's
     * different from connectionClosed
     */
    void connectionClosedOnError(Exception e);

    /**
     * it will be called when the connection is established 
     */
    void connectionSuccessful();
}
