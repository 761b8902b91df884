package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import cn.velvodex.activity.fragment.ProfileFragment;
import cn.velvodex.activity.fragment.SecurityFragment;
import cn.velvodex.activity.fragment.SetPasswordFragment;
import cn.velvodex.activity.wxapi.WXEntryActivity;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;
import cn.velvodex.xui.widget.textview.supertextview.SuperTextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The account jobs of Mine → profile: password, name, WeChat, logout, kick-out, deletion. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final String MOBILE = "13600000001";
    private static final String PASSWORD = Screens.PASSWORD;
    private Account account;
    private HomePageActivity home;

    @Before
    public void logIn() throws Exception {
        account = Screens.logIn(MOBILE, "钱妈妈");
        home = Screens.open(HomePageActivity.class);
    }

    private Activity profile() throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_fragment_me);
        Screens.tap(home, R.id.account_info);
        return Screens.openedPage(ProfileFragment.class);
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        Screens.tap(profile(), R.id.account_password);
        Activity page = Screens.openedPage(SetPasswordFragment.class);
        Screens.type(page, R.id.edit_new_pwd, "new12345");
        Screens.type(page, R.id.edit_confirm_pwd, "new12345");

        Screens.type(page, R.id.edit_old_pwd, "bad12345");
        Screens.tap(page, R.id.btnSubmit);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.getMD5(PASSWORD), account.password);

        Screens.type(page, R.id.edit_old_pwd, PASSWORD);
        Screens.tap(page, R.id.btnSubmit);
        Screens.tapInDialog(page.getString(R.string.ok));
        assertEquals(MD5.getMD5("new12345"), account.password);
        assertEquals(MD5.getMD5("new12345"), TokenUtils.get().getMd5PassWord());
        assertTrue(page.isFinishing());
    }

    @Test
    public void renameShowsTheNewNameAndRefusesABlankOne() throws Exception {
        Activity profile = profile();
        SuperTextView nameRow = profile.findViewById(R.id.account_name);

        Screens.tap(profile, R.id.account_name);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("   ");
        Screens.tapInDialog(profile.getString(R.string.ok));
        assertEquals("修改失败，名字不能为空！", ShadowToast.getTextOfLatestToast());

        Screens.tap(profile, R.id.account_name);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("钱老师");
        Screens.tapInDialog(profile.getString(R.string.ok));
        waitFor(() -> "钱老师".equals(account.name) && "钱老师".equals(TokenUtils.get().getUserName()));
        assertTrue(Screens.withText(nameRow, "钱老师") != null);
    }

    @Test
    public void weChatIsBoundThroughItsCallbackAndUnbound() throws Exception {
        Activity profile = profile();
        TextView bind = profile.findViewById(R.id.tv_bind_wx);
        assertEquals("立即绑定", bind.getText().toString());

        // the user approves in WeChat, which calls the app back with the code
        WXEntryActivity entry = Screens.open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-bind";
        resp.state = "unbind_wx_login";
        entry.onResp(resp);
        waitFor(() -> "解除绑定".contentEquals(bind.getText()));
        assertEquals("wx-code-bind", account.wxUnionId);

        Screens.tap(profile, R.id.tv_bind_wx);
        Screens.tapInDialog("确定");
        waitFor(() -> "立即绑定".contentEquals(bind.getText()));
        assertEquals("", account.wxUnionId);
    }

    @Test
    public void logOutForgetsTheSavedAccount() throws Exception {
        Activity profile = profile();

        Screens.tap(profile, R.id.btn_exit);

        assertNull(MMKVUtils.getObject("key_success_login_info", UserModel.class));
        assertTrue(profile.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void loginOnAnotherPhoneSendsThisOneBackToTheLoginScreen() throws Exception {
        PeerClient.logIn(account).close();

        Screens.shown(home.getString(R.string.the_account_login_diffent_place));
        Screens.tapInDialog(home.getString(R.string.ok));
        Screens.started(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(0, TokenUtils.get().getUserId());
    }

    @Test
    public void accountIsDeletedOnlyWithTheSmsCode() throws Exception {
        Screens.tap(profile(), R.id.account_id);
        Activity security = Screens.openedPage(SecurityFragment.class);
        Screens.tap(security, R.id.purge_account);
        Screens.type(security, R.id.mobile, MOBILE);
        Screens.tap(security, R.id.btn_get_vcode);
        waitFor(() -> StandInServer.state().smsInbox(MOBILE) != null);
        String code = StandInServer.state().smsInbox(MOBILE);
        Screens.type(security, R.id.edit_password, PASSWORD);

        Screens.type(security, R.id.vcode, code.equals("1234") ? "4321" : "1234");
        Screens.tap(security, R.id.btnPurgeAccount);
        Screens.shown("验证码错误");
        Screens.tapInDialog(security.getString(R.string.ok));
        assertEquals(account, StandInServer.state().account(account.id));

        Screens.type(security, R.id.vcode, code);
        Screens.tap(security, R.id.btnPurgeAccount);
        Screens.tapInDialog(security.getString(R.string.ok));
        assertNull(StandInServer.state().account(account.id));
        assertTrue(security.isFinishing());
    }

    @Test
    public void avatarPickedInTheGalleryIsUploadedThroughOss() throws Exception {
        Screens.startRestStandIn();
        try {
            Activity profile = profile();
            Screens.tap(profile, R.id.avatar);
            ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
            waitFor(() -> (pick[0] = shadowOf(profile).getNextStartedActivityForResult()) != null);
            File picture = new File(profile.getCacheDir(), "face.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(profile).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            waitFor(() -> TokenUtils.get().getAvatarId() != 0);
            // the next login answers with it (SigninV2Res userIcon)
            assertEquals(TokenUtils.get().getAvatarId(), account.icon);
        } finally {
            Screens.stopRestStandIn();
        }
    }
}
