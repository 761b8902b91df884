package cn.velvodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.dao.model.UserModel;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.GetOwnSchoolListParse;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.MD5;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.LoginResetActivity;
import com.velvodex.activity.PersonInfoActivity;
import com.velvodex.activity.R;
import com.velvodex.activity.RegisterActivity;
import com.velvodex.activity.SearchOwnSchoolResultActivity;
import com.velvodex.activity.SetPasswordActivity;
import com.velvodex.utils.MyUserUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account jobs that only the older com screens do, and the user that an older screen shows
 * after the login of the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Opens the group of the expandable picker and taps its item. */
    private static void pick(Activity screen, int pickerId, int item) {
        ExpandableListView picker = screen.findViewById(pickerId);
        picker.performItemClick(null, 0, 0);
        picker.performItemClick(null, item + 1, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordIsResetByTheChildsIdentityAndTheUserLoggedInAgain() throws Exception {
        StandInConnection.connect();
        Account mother = PeerClient.account("13800000061", "王妈妈");
        StandInServer.state().joinClass(601, mother.id, "王小明妈妈", 0);
        KindergartenModel school = new KindergartenModel();
        school.setKindergartenId(501);
        LoginResetActivity reset = Screens.open(LoginResetActivity.class,
                new Intent(app, LoginResetActivity.class).putExtra("kinderModel", school));

        Screens.type(reset, R.id.reset_first_account, mother.mobile);
        Screens.type(reset, R.id.reset_first__new_password, "new12345");
        Screens.type(reset, R.id.reset_first_child_name, "王小明");
        pick(reset, R.id.reset_first_expendList_sex, 0);
        pick(reset, R.id.reset_first_expendList_relationShip, 1);
        Screens.tap(reset, R.id.reset_first_child_birthday_rel);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birthday.updateDate(2021, 2, 15);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Screens.tap(reset, R.id.reset_first_home_btn_next);

        Screens.started(HomePageActivity.class);
        assertTrue(MD5.getMD5("new12345").equalsIgnoreCase(mother.password));
        assertEquals(mother.id, TokenUtils.get().getUserId());
        UserModel row = AppBaseDaoFactory.getUserDao(app).getUserById(mother.id);
        assertNull(row.getPassWord());
        assertEquals(MD5.getMD5("new12345"), row.getMd5Password());
    }

    @Test
    public void olderSignupSavesTheHashButNotThePassword() throws Exception {
        StandInConnection.connect();
        RegisterActivity signup = Screens.open(RegisterActivity.class);
        Screens.type(signup, R.id.login_home_edit_username, "13800000067");
        Screens.tap(signup, R.id.login_verification);
        StandInConnection.waitFor(() -> StandInServer.state().smsInbox("13800000067") != null);
        Screens.type(signup, R.id.login_home_edit_name, "陈妈妈");
        Screens.type(signup, R.id.login_home_edit_set_password, Screens.PASSWORD);
        Screens.type(signup, R.id.login_edit_affirm_password, Screens.PASSWORD);
        Screens.type(signup, R.id.login_edit_verification, StandInServer.state().smsInbox("13800000067"));
        Screens.tap(signup, R.id.login_home_btn_register);
        Screens.started(HomePageActivity.class);

        Account mother = StandInServer.state().accountByLogin("13800000067");
        UserModel row = AppBaseDaoFactory.getUserDao(app).getUserById(mother.id);
        assertNull(row.getPassWord());
        assertEquals(mother.password, row.getMd5Password());
    }

    @Test
    public void ownSchoolFoundBySearchBecomesTheUsersSchool() throws Exception {
        Account teacher = Screens.logIn("13800000062", "孙老师");
        StandInServer.state().joinSchool(501, teacher.id, 1);
        StandInServer.state().joinSchool(502, teacher.id, 1);
        // the search box hands the first page of the search on to the result screen
        AtomicReference<HfProtocol.GetOwnSchoolListRes> firstPage = new AtomicReference<>();
        EventUpdateListener search = event -> firstPage.set((HfProtocol.GetOwnSchoolListRes) event.getObject());
        EventCenter.addEventUpdateListener(Source.OWN_SCHOOL_LIST_LOADMORE_RESULT, search);
        GetOwnSchoolListParse.getInstance(app).getOwnSchoolListReq("海风", 1, 15, 3);
        StandInConnection.waitFor(() -> firstPage.get() != null);
        EventCenter.removeListener(Source.OWN_SCHOOL_LIST_LOADMORE_RESULT, search);

        SearchOwnSchoolResultActivity result = Screens.open(SearchOwnSchoolResultActivity.class,
                new Intent(app, SearchOwnSchoolResultActivity.class)
                        .putExtra("keyword", "海风").putExtra("GetOwnSchoolListRes", firstPage.get()));
        assertNull(Screens.withText(result.findViewById(R.id.search_list), "向日葵幼儿园"));
        Screens.tapRow(result, R.id.search_list, "海风幼儿园");

        Screens.started(HomePageActivity.class);
        assertEquals(502, AppBaseDaoFactory.getUserDao(app).getUserById(teacher.id).getKindergartenId());
    }

    @Test
    public void olderProfileShowsTheUserOfTheCurrentLogin() throws Exception {
        Screens.logIn("13800000063", "周爸爸");

        PersonInfoActivity profile = Screens.open(PersonInfoActivity.class);
        assertEquals("周爸爸", ((TextView) profile.findViewById(R.id.set_user_name)).getText().toString());
        assertEquals("13800000063", ((TextView) profile.findViewById(R.id.set_account_number)).getText().toString());
    }

    @Test
    public void olderPasswordScreenTakesTheOldPasswordOfTheCurrentLogin() throws Exception {
        StandInConnection.connect();
        MMKVUtils.put("key_agree_privacy", true);
        Account father = PeerClient.account("13800000064", "吴爸爸");
        Screens.tap(LoginJobsTest.loginWith(father.mobile, Screens.PASSWORD), R.id.btnLongin);
        StandInConnection.waitFor(() -> MyUserUtil.getUserId() == father.id);

        SetPasswordActivity password = Screens.open(SetPasswordActivity.class);
        Screens.type(password, R.id.set_old_pwd, Screens.PASSWORD);
        Screens.type(password, R.id.set_new_pwd, "New12345");
        Screens.type(password, R.id.set_confirm_new_pwd, "New12345");
        Screens.tap(password, R.id.set_pwd);
        StandInConnection.waitFor(() -> MD5.getMD5("New12345").equalsIgnoreCase(father.password));
        StandInConnection.waitFor(() -> MD5.getMD5("New12345").equals(
                AppBaseDaoFactory.getUserDao(app).getUserById(father.id).getMd5Password()));
        assertNull(AppBaseDaoFactory.getUserDao(app).getUserById(father.id).getPassWord());
        assertNull(MyUserUtil.getPassWordW());
        // the next start signs in with the new hash
        assertEquals(MD5.getMD5("New12345"), MMKVUtils.getObject("key_success_login_info", UserModel.class).getMd5Password());
    }

    @Test
    public void olderProfileLogsOutSoTheNextStartDoesNotLogInAgain() throws Exception {
        Screens.logIn("13800000065", "郑妈妈");

        PersonInfoActivity profile = Screens.open(PersonInfoActivity.class);
        Screens.tap(profile, R.id.set_lin_exit);
        assertNull(MMKVUtils.getObject("key_success_login_info", UserModel.class));
    }
}
