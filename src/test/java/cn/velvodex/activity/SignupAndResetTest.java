package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import cn.velvodex.activity.fragment.RegisterFragement;
import cn.velvodex.activity.fragment.ResetPasswordFragment;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering by SMS code and resetting a forgotten password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignupAndResetTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Before
    public void connect() throws Exception {
        StandInConnection.connect();
        MMKVUtils.put("key_agree_privacy", true);
    }

    /** Asks for a code on the page and returns the one the phone receives. */
    private static String smsCode(Activity page, String mobile) throws InterruptedException {
        Screens.type(page, R.id.edit_mobile, mobile);
        Screens.tap(page, R.id.btn_get_vcode);
        waitFor(() -> StandInServer.state().smsInbox(mobile) != null);
        return StandInServer.state().smsInbox(mobile);
    }

    private static Activity registerPage() throws InterruptedException {
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.tap(login, R.id.btnRegister);
        return Screens.openedPage(RegisterFragement.class);
    }

    private static void fillIn(Activity page, String name, String password, String code) {
        Screens.type(page, R.id.edit_name, name);
        Screens.type(page, R.id.login_home_edit_set_password, password);
        Screens.type(page, R.id.edit_confirm_password, password);
        Screens.type(page, R.id.edit_vcode, code);
        ((CheckBox) page.findViewById(R.id.checkPolicy)).setChecked(true);
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccountAndOpensTheHomePage() throws Exception {
        Activity page = registerPage();
        fillIn(page, "周妈妈", Screens.PASSWORD, smsCode(page, "13900000001"));

        Screens.tap(page, R.id.btnRegister);
        Screens.started(HomePageActivity.class);

        Account account = StandInServer.state().accountByLogin("13900000001");
        assertEquals("周妈妈", account.name);
        assertEquals(MD5.getMD5(Screens.PASSWORD), account.password);
        assertEquals(account.id, TokenUtils.get().getUserId());
    }

    @Test
    public void aCodeThatWasNotSentIsRefused() throws Exception {
        Activity page = registerPage();
        String code = smsCode(page, "13900000002");
        fillIn(page, "吴爸爸", Screens.PASSWORD, code.equals("1234") ? "4321" : "1234");

        Screens.tap(page, R.id.btnRegister);
        waitFor(() -> page.getString(R.string.register_toast_verification_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StandInServer.state().accountByLogin("13900000002"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        Account account = StandInServer.state().newAccount("13900000003", MD5.getMD5("old12345"), "郑老师");
        LoginActivity login = Screens.open(LoginActivity.class);
        Screens.tap(login, R.id.forget_password_tv);
        Activity page = Screens.openedPage(ResetPasswordFragment.class);
        String code = smsCode(page, "13900000003");
        Screens.type(page, R.id.login_home_edit_set_password, "new12345");
        Screens.type(page, R.id.edit_confirm_password, "new12345");

        Screens.type(page, R.id.edit_vcode, code.equals("1234") ? "4321" : "1234");
        Screens.tap(page, R.id.btn_reset_pwd);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.getMD5("old12345"), account.password);

        Screens.type(page, R.id.edit_vcode, code);
        Screens.tap(page, R.id.btn_reset_pwd);
        Screens.tapInDialog(page.getString(R.string.ok));
        assertEquals(MD5.getMD5("new12345"), account.password);
        assertTrue(page.isFinishing());
    }
}
