package cn.velvodex.socket;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import cn.velvodex.MyApp;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.Seed;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.res.ResUrlType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NettyClientTest {

    @Test
    public void handshakeStoresTheResourceAddresses() throws Exception {
        StandInConnection.connect();

        List<Seed.Uri> uris = StandInServer.state().seed.uris;
        Seed.Uri last = uris.get(uris.size() - 1);
        assertEquals(last.uri, ResUrlType.strResUrls.get(last.type));
        assertEquals(uris.size(), AppBaseDaoFactory.getResDao(MyApp.getContext()).getMaxAnchor());
    }

    @Test
    public void requestOver32KbPostedOnEventCenterReachesTheServerIntact() throws Exception {
        StandInConnection.connect();
        ServerState.Account account = StandInServer.state().newAccount("13700000001", "", "李老师");
        HfProtocol.GetUserInfoReq.Builder req = HfProtocol.GetUserInfoReq.newBuilder();
        for (int id = 200_000; id < 210_000; id++) {
            req.addUserId(id);
        }
        req.addUserId(account.id);
        Packet packet = new Packet(ProtoIncPB.CMD_GetUserInfoReq);
        packet.setBody(req.build().toByteArray());
        AtomicReference<HfProtocol.GetUserInfoRes> reply = new AtomicReference<>();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_GetUserInfoRes, event -> {
            try {
                reply.set(HfProtocol.GetUserInfoRes.parseFrom(((PacketEvent) event).getPacket().getBody()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        EventCenter.dispatch(new PacketEvent(packet));
        waitFor(() -> reply.get() != null);

        assertEquals(1, reply.get().getItemsCount());
        assertEquals("李老师", reply.get().getItems(0).getUserName());
    }
}
