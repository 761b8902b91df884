package cn.velvodex.api;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountSignupSigninTest {

    @Test
    public void accountRegisteredWithItsSmsCodeLogsIn() throws Exception {
        StandInConnection.connect();
        SocialApi api = SocialApi.Companion.getInstance();
        String mobile = "13800138000";
        String password = MD5.getMD5("Abc12345");
        AtomicReference<HfProtocol.SendSmsRes> sms = new AtomicReference<>();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_SendSmsRes, event -> {
            try {
                sms.set(HfProtocol.SendSmsRes.parseFrom(((PacketEvent) event).getPacket().getBody()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        api.sendSmsReq(mobile);
        waitFor(() -> sms.get() != null);
        api.register(mobile, password, "王妈妈", sms.get().getSmsId(), StandInServer.state().smsInbox(mobile), false, null);
        waitFor(() -> StandInServer.state().accountByLogin(mobile) != null);
        ServerState.Account account = StandInServer.state().accountByLogin(mobile);
        TokenUtils.get().setAccount(mobile);
        TokenUtils.get().setAccountPassword(password);
        api.signinV2Req(mobile, password);
        waitFor(() -> TokenUtils.get().getUserId() == account.id);

        assertEquals("王妈妈", TokenUtils.get().getUserName());
        assertEquals(mobile, TokenUtils.get().getAccount());
    }
}
