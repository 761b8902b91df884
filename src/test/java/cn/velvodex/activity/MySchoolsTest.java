package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.GlobalVar;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schools the user belongs to: my schools and their info, and the pickers of publishing screens. */
@RunWith(RobolectricTestRunner.class)
public class MySchoolsTest {

    private Account teacher;

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The home page the user is on after logging in. */
    @Before
    public void home() throws Exception {
        teacher = Screens.logIn("13300000001", "杨老师");
        Screens.open(HomePageActivity.class);
    }

    private static Intent intent(Class<? extends Activity> activityClass) {
        return new Intent(RuntimeEnvironment.getApplication(), activityClass);
    }

    @Test
    public void mySchoolsListTheJoinedSchoolAndOpenItsInfo() throws Exception {
        StandInServer.state().joinSchool(501, teacher.id, 1);
        MySchoolActivity mySchools = Screens.open(MySchoolActivity.class, intent(MySchoolActivity.class));

        Screens.tapRow(mySchools, R.id.my_school_listView, "向日葵幼儿园");
        MySchoolInfoActivity info = Screens.open(MySchoolInfoActivity.class, Screens.started(MySchoolInfoActivity.class));
        TextView synopsis = info.findViewById(R.id.school_synopsis);
        waitFor(() -> "向日葵幼儿园：小、中、大班各一个。".contentEquals(synopsis.getText()));
    }

    @Test
    public void publishingPickersReturnTheOwnSchoolAndClass() throws Exception {
        StandInServer.state().joinSchool(502, teacher.id, 1);
        StandInServer.state().joinClass(611, teacher.id, "朱老师", 2);

        SelectSchoolActivity schools = Screens.open(SelectSchoolActivity.class,
                intent(SelectSchoolActivity.class).putExtra("fromWhere", GlobalVar.PUBLIC_PHOTO_GET_SCHOOL_LIST));
        Screens.tapInRow(schools, R.id.lv_selclass, "海风幼儿园", R.id.ll_select_class);
        Screens.tapText(schools, schools.getString(R.string.ok));
        ContactSchoolModel school = (ContactSchoolModel) shadowOf(schools)
                .getResultIntent().getSerializableExtra("ContactSchoolModel");
        assertEquals(502, school.getSchoolId());

        SelectClassActivity classes = Screens.open(SelectClassActivity.class,
                intent(SelectClassActivity.class).putExtra("schoolId", 502));
        Screens.tapInRow(classes, R.id.lv_selclass, "海星班", R.id.ll_select_class);
        Screens.tapText(classes, classes.getString(R.string.ok));
        ContactClassModel picked = (ContactClassModel) shadowOf(classes)
                .getResultIntent().getSerializableExtra("ClassNameModel");
        assertEquals(611, picked.getClassId());
    }

    @Test
    public void createSchoolPreparationListsTheOwnSchools() throws Exception {
        StandInServer.state().joinSchool(501, teacher.id, 1);
        GreateSchool_Preapar prepare = Screens.open(GreateSchool_Preapar.class, intent(GreateSchool_Preapar.class));

        waitFor(() -> Screens.withText(prepare.findViewById(R.id.school_list), "向日葵幼儿园") != null);
    }
}
