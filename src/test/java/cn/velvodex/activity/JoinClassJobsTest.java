package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.velvodex.dao.model.KindergartenModel;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.ServerState.Member;
import cn.velvodex.stubserver.StandInServer;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Verifying the identity and joining a class: the city, area, school and class pickers. */
@RunWith(RobolectricTestRunner.class)
public class JoinClassJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Picks 北京市 / 朝阳区 / 向日葵幼儿园 / 中一班 from the join screen, as the user does. */
    private static void pickClass(JoinSchoolActivity join) throws InterruptedException {
        Screens.tap(join, R.id.ll_class_setting);
        CitySelectActivity city = Screens.openForResult(join, CitySelectActivity.class);
        Screens.tapRow(city, R.id.city_lvcity, "北京市");
        AreaSelectActivity area = Screens.openForResult(city, AreaSelectActivity.class);
        Screens.tapRow(area, R.id.country_lvcountry, "朝阳区");
        SchoolSelectActivity school = Screens.openForResult(area, SchoolSelectActivity.class);
        Screens.tapRow(school, R.id.login_school_select_listView, "向日葵幼儿园");
        LoginSchoolBriefActivity brief = Screens.openForResult(school, LoginSchoolBriefActivity.class);
        brief.findViewById(R.id.top_brief_login_layout).findViewById(R.id.login_brief_btn_login).performClick();
        ClassSelectActivity classes = Screens.openForResult(brief, ClassSelectActivity.class);
        Screens.tapRow(classes, R.id.class_select_listView, "中一班");
        Screens.back(brief, classes);
        Screens.back(school, brief);
        Screens.back(area, school);
        Screens.back(city, area);
        Screens.back(join, city);
    }

    private static JoinSchoolActivity joinAs(int identityButton) throws InterruptedException {
        SelectIdentityActivity identity = Screens.open(SelectIdentityActivity.class);
        Screens.tap(identity, identityButton);
        return Screens.open(JoinSchoolActivity.class, Screens.started(JoinSchoolActivity.class));
    }

    @Test
    public void teacherJoinsTheClassPickedThroughCityAreaSchoolAndClass() throws Exception {
        Account teacher = Screens.logIn("13500000001", "冯老师");
        JoinSchoolActivity join = joinAs(R.id.btn_teacher);

        pickClass(join);
        assertEquals("北京市/朝阳区/向日葵幼儿园/中一班", ((TextView) join.findViewById(R.id.tv_class_select)).getText().toString());
        Screens.type(join, R.id.edit_name, "冯老师");
        Screens.tap(join, R.id.submit_btn);
        Screens.shown("提交成功!等待学校审核,审核结果将在公告中显示,注意查收");

        Member member = StandInServer.state().member(602, teacher.id);
        assertNotNull(member);
        assertEquals(2, member.role);
        assertEquals("冯老师", member.nickName);
    }

    @Test
    public void studentJoinsTheClassOfALinkOnceAndOnlyWithAName() throws Exception {
        Account student = Screens.logIn("13500000002", "陈同学");
        SelectIdentityActivity identity = Screens.open(SelectIdentityActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("velvodex://joinclass?classid=602&classname=中一班")));
        Screens.tap(identity, R.id.btn_student);
        JoinSchoolActivity join = Screens.open(JoinSchoolActivity.class, Screens.started(JoinSchoolActivity.class));
        assertEquals("中一班", ((TextView) join.findViewById(R.id.tv_class_select)).getText().toString());

        Screens.tap(join, R.id.submit_btn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(join, R.id.edit_name, "陈同学");
        Screens.tap(join, R.id.submit_btn);
        Screens.tapInDialog("确定");
        assertEquals(1, StandInServer.state().member(602, student.id).role);
        Screens.tap(join, R.id.submit_btn);
        Screens.shown("已经在此班级中");
    }

    @Test
    public void citySearchFindsTheSchool() throws Exception {
        Screens.logIn("13500000003", "卫妈妈");
        JoinSchoolActivity join = joinAs(R.id.btn_teacher);
        Screens.tap(join, R.id.ll_class_setting);
        CitySelectActivity city = Screens.openForResult(join, CitySelectActivity.class);

        Screens.type(city, R.id.hf_search_list_filter_edit, "海风");
        Screens.tap(city, R.id.search_btn);
        Activity results = Screens.openForResult(city, SearchResultActivity.class);
        Screens.tapRow(results, R.id.search_list, "青岛市/市南区/海风幼儿园");
        assertNotNull(Screens.started(LoginSchoolBriefActivity.class));
    }

    @Test
    public void parentPickingAClassOnTheJoinScreenTakesItToTheChildPicker() throws Exception {
        Screens.logIn("13500000006", "赵妈妈");
        JoinClass_Activity join = Screens.open(JoinClass_Activity.class);
        Screens.tap(join, R.id.line);
        shadowOf(join).receiveResult(Screens.started(CitySelectActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("classId", 602).putExtra("name", "中一班"));
        Screens.type(join, R.id.input_name, "赵妈妈");
        Screens.tap(join, R.id.hf_base_text_right);
        Intent picker = Screens.started(SelectChildrenActivity.class);
        assertEquals(602, picker.getIntExtra("classId", 0));
        assertEquals("中一班", picker.getStringExtra("className"));
    }

    @Test
    public void parentCreatesAChildAccountAndJoinsItsClass() throws Exception {
        Account parent = Screens.logIn("13500000004", "韩妈妈");
        SelectIdentityActivity identity = Screens.open(SelectIdentityActivity.class);
        Screens.tap(identity, R.id.btn_parent);
        SelectChildrenActivity children = Screens.open(SelectChildrenActivity.class, Screens.started(SelectChildrenActivity.class));
        Screens.tap(children, R.id.btn_create_child_account);
        CreateChildrenActivity create = Screens.open(CreateChildrenActivity.class, Screens.started(CreateChildrenActivity.class));
        Screens.type(create, R.id.register_first_child_name, "韩小宝");
        Screens.tapRow(create, R.id.register_first_expendList_sex, create.getString(R.string.register_select_sex));
        Screens.tapRow(create, R.id.register_first_expendList_sex, "男孩");
        Screens.tap(create, R.id.register_first_child_birthday_rel);
        Screens.tapInDialog("确定");
        Screens.tapRow(create, R.id.register_first_expendList_relationShip, create.getString(R.string.register_select_relationship));
        Screens.tapRow(create, R.id.register_first_expendList_relationShip, "妈妈");

        Screens.tap(create, R.id.btn_submit);
        Intent joinIntent = Screens.started(JoinSchoolActivity.class);
        Account child = StandInServer.state().account(joinIntent.getIntExtra("babyId", 0));
        assertEquals("韩小宝", child.name);
        assertEquals("妈妈", parent.children.get(child.id));

        JoinSchoolActivity join = Screens.open(JoinSchoolActivity.class, joinIntent);
        assertEquals("韩小宝", ((TextView) join.findViewById(R.id.edit_name)).getText().toString());
        pickClass(join);
        Screens.tap(join, R.id.submit_btn);
        Screens.shown("提交成功!等待学校审核,审核结果将在公告中显示,注意查收");
        assertEquals("韩小宝", StandInServer.state().member(602, child.id).nickName);
        assertNull(StandInServer.state().member(602, parent.id));
    }

    /** Sets the birthday in the date dialog of the screen and confirms it. */
    private static void pickBirthday(Activity screen, int row, int year, int month, int day) throws InterruptedException {
        Screens.tap(screen, row);
        DatePicker picker = Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        picker.updateDate(year, month - 1, day);
        Screens.tapInDialog("确定");
    }

    @Test
    public void guardianIsCertifiedByThePupilsDataAndJoinsTheSchool() throws Exception {
        Account guardian = Screens.logIn("13500000005", "王爸爸");
        KindergartenModel school = new KindergartenModel();
        school.setKindergartenId(501);
        school.setName("向日葵幼儿园");
        LoginSchoolBriefActivity brief = Screens.open(LoginSchoolBriefActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSchoolBriefActivity.class).putExtra("kinderModel", school));
        brief.findViewById(R.id.top_brief_login_layout).findViewById(R.id.login_brief_btn_login).performClick();
        SafetyCertificationActivity check = Screens.open(SafetyCertificationActivity.class, Screens.started(SafetyCertificationActivity.class));
        Screens.type(check, R.id.register_first_child_name, "王小明");
        Screens.tapRow(check, R.id.register_first_expendList_sex, check.getString(R.string.register_select_sex));
        Screens.tapRow(check, R.id.register_first_expendList_sex, "男孩");
        Screens.tapRow(check, R.id.register_first_expendList_relationShip, check.getString(R.string.register_select_relationship));
        Screens.tapRow(check, R.id.register_first_expendList_relationShip, "爸爸");

        pickBirthday(check, R.id.register_first_child_birthday_rel, 2021, 3, 16);
        Screens.tap(check, R.id.register_first_home_btn_next);
        waitFor(() -> check.getString(R.string.register_chird_info_error).equals(ShadowToast.getTextOfLatestToast()));
        pickBirthday(check, R.id.register_first_child_birthday_rel, 2021, 3, 15);
        Screens.tap(check, R.id.register_first_home_btn_next);
        SafetyCertificationSecondActivity second = Screens.open(SafetyCertificationSecondActivity.class,
                Screens.started(SafetyCertificationSecondActivity.class));
        // the one pupil found is ticked already
        Screens.tap(second, R.id.login_btn_next);

        Screens.started(HomePageActivity.class);
        assertNotNull(StandInServer.state().member(601, guardian.id));
        assertEquals(1, (int) StandInServer.state().schoolsOf(guardian.id).get(501));
    }
}
