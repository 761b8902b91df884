package com.velvodex;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.StandInServer;
import com.velvodex.netty.client.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HfServiceTest {

    @Test
    public void oldServiceFollowsTheAppConnectionLossAndReauth() throws Exception {
        StandInConnection.connect();
        AtomicInteger netErrors = new AtomicInteger();
        AtomicInteger connected = new AtomicInteger();
        AtomicInteger authSid = new AtomicInteger();
        EventCenter.addChatEventUpdateListener(Source.NET_ERROR, event -> netErrors.incrementAndGet());
        EventCenter.addChatEventUpdateListener(Source.CONNECTION_SUCCESSFUL, event -> connected.incrementAndGet());
        EventCenter.addChatEventUpdateListener(ProtoIncPB.CMD_AuthRes,
                event -> authSid.set(((PacketEvent) event).getPacket().getSid()));

        Robolectric.buildService(HfService.class).create();
        Client client = Client.getInstance();
        // HfService binds its callbacks on its own thread, the 367 entry last
        waitFor(() -> client.getEventPool().getEvent(367) != null);
        assertTrue(client.isConnection());

        StandInServer.stop();
        waitFor(() -> netErrors.get() > 0);
        assertFalse(client.isConnection());

        StandInConnection.serve();
        waitFor(() -> connected.get() > 0);
        assertTrue(client.isConnection());
        assertEquals(authSid.get(), client.getSid());
    }
}
