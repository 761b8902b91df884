package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;

import cn.velvodex.activity.fragment.RegisterFragement;
import cn.velvodex.activity.wxapi.WXEntryActivity;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.ServerBucket;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velvodex.activity.R;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Logging in on the login screen: password, image captcha, saved account, WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String PASSWORD = Screens.PASSWORD;

    @Before
    public void connect() throws Exception {
        StandInConnection.connect();
        MMKVUtils.put("key_agree_privacy", true);
    }

    static LoginActivity loginWith(String account, String password) {
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.type(login, R.id.login_home_edit_username, account);
        Screens.type(login, R.id.login_home_edit_password, password);
        ((CheckBox) login.findViewById(R.id.checkPolicy)).setChecked(true);
        return login;
    }

    @Test
    public void passwordLoginOpensTheHomePageAndSavesTheAccount() throws Exception {
        Account account = PeerClient.account("13800000001", "王妈妈");
        LoginActivity login = loginWith("13800000001", PASSWORD);

        Screens.tap(login, R.id.btnLongin);
        Screens.started(HomePageActivity.class);

        assertTrue(login.isFinishing());
        assertEquals(account.id, TokenUtils.get().getUserId());
        assertEquals("王妈妈", TokenUtils.get().getUserName());
        assertEquals(account.id, MMKVUtils.getObject("key_success_login_info", UserModel.class).getUserId());
    }

    @Test
    public void passwordLoginSavesTheHashButNotThePassword() throws Exception {
        Account account = PeerClient.account("13800000006", "钱妈妈");
        Screens.tap(loginWith("13800000006", PASSWORD), R.id.btnLongin);
        Screens.started(HomePageActivity.class);

        UserModel row = AppBaseDaoFactory.getUserDao(RuntimeEnvironment.getApplication()).getUserById(account.id);
        assertNull(MMKVUtils.getObject("key_success_login_info", UserModel.class).getPassWord());
        assertNull(row.getPassWord());
        assertEquals(account.password, row.getMd5Password());
    }

    @Test
    public void teachersPrivilegesFromTheLoginShowTheCampaignPublishIcon() throws Exception {
        PeerClient.account("13800000005", "周老师").privileges = 0x8000 | 0x4000;
        Screens.tap(loginWith("13800000005", PASSWORD), R.id.btnLongin);
        Screens.started(HomePageActivity.class);

        CampaignListActivity campaigns = Screens.open(CampaignListActivity.class);
        assertEquals(View.VISIBLE, campaigns.findViewById(R.id.iv_right_btn).getVisibility());
    }

    @Test
    public void wrongPasswordsBringTheImageCaptchaThatThenLetsTheUserIn() throws Exception {
        Account account = PeerClient.account("13800000002", "李爸爸");
        AtomicInteger replies = new AtomicInteger();
        AtomicReference<String> captchaId = new AtomicReference<>();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_SigninV2Res, event -> {
            try {
                captchaId.set(HfProtocol.SigninV2Res.parseFrom(((PacketEvent) event).getPacket().getBody()).getCaptchaId());
                replies.incrementAndGet();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        LoginActivity login = loginWith("13800000002", "wrong1234");
        View captcha = login.findViewById(R.id.captcha);
        // each failure starts the login screen again: it must reach this one, not stack a second
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                login.getPackageManager().getActivityInfo(login.getComponentName(), 0).launchMode);

        for (int i = 1; i <= 3; i++) {
            assertEquals(View.GONE, captcha.getVisibility());
            int before = replies.get();
            Screens.tap(login, R.id.btnLongin);
            waitFor(() -> replies.get() > before);
        }
        assertEquals(0, TokenUtils.get().getUserId());
        assertEquals(View.VISIBLE, captcha.getVisibility());

        Screens.type(login, R.id.login_home_edit_password, PASSWORD);
        Screens.type(login, R.id.captchavalue, StandInServer.state().captchaCode(captchaId.get()));
        Screens.tap(login, R.id.btnLongin);
        Screens.started(HomePageActivity.class);
        assertEquals(account.id, TokenUtils.get().getUserId());
    }

    @Test
    public void savedAccountLogsInByItselfWhenTheAppConnects() throws Exception {
        int port = MMKVUtils.getObject(ServerBucket.MMKEY, ServerBucket.class).top().getServerPort();
        StandInServer.stop();
        // what an earlier login saved, read back as MyApp does when the app starts
        UserModel saved = new UserModel();
        saved.setUserId(10001);
        saved.setAccount("13800000003");
        saved.setMd5Password(MD5.getMD5(PASSWORD));
        MMKVUtils.put("key_success_login_info", saved);
        TokenUtils.init(RuntimeEnvironment.getApplication());
        LoginActivity login = Screens.open(LoginActivity.class);

        StandInServer.start(port);
        Account account = PeerClient.account("13800000003", "赵奶奶");
        Screens.started(HomePageActivity.class);

        assertTrue(login.isFinishing());
        assertEquals(account.id, TokenUtils.get().getUserId());
        assertEquals("赵奶奶", TokenUtils.get().getUserName());
    }

    /** WeChat hands the app its auth code through WXEntryActivity. */
    private static void weChatAuthorizes(String code) {
        WXEntryActivity entry = Screens.open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "social_wx_login";
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatLoginOfAnUnknownWeChatUserOpensSignupAndOfAKnownOneLogsIn() throws Exception {
        Screens.open(LoginActivity.class);

        weChatAuthorizes("code-new");
        String unionId = Screens.openedPage(RegisterFragement.class).getIntent()
                .getBundleExtra(XPageActivity.KEY_PAGE_ARGS).getString("wx_union_id");
        assertNotNull(unionId);
        assertEquals(0, TokenUtils.get().getUserId());

        Account account = PeerClient.account("13800000004", "孙妈妈");
        account.wxUnionId = unionId;
        weChatAuthorizes("code-new");
        Screens.started(HomePageActivity.class);
        assertEquals(account.id, TokenUtils.get().getUserId());
    }
}
