package com.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.event.HfReqAndResRigiter;
import cn.velvodex.event.ScreenListeners;
import cn.velvodex.model.RmberInfo;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import com.velvodex.utils.MyUserUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The old member picker: school, then class, then its members, handed on as JSON. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberPickerTest {

    /** The screens left open would keep the next test's screens of the same class from hearing. */
    @After
    public void forgetScreens() {
        ScreenListeners.forgetOpenScreens();
    }

    @Test
    public void pickedClassMembersAreHandedOnAndThePickerCloses() throws Exception {
        StandInConnection.connect();
        Account mother = PeerClient.account("13800000051", "王妈妈");
        Account teacher = PeerClient.account("13800000052", "李老师");
        for (Account account : new Account[] {mother, teacher}) {
            StandInServer.state().joinSchool(501, account.id, 1);
            StandInServer.state().joinClass(601, account.id, account.name, account == teacher ? 1 : 0);
        }
        PeerClient.logInApp(teacher);
        // the home page that the login leads to registers the contact list parsers
        HfReqAndResRigiter.regiterNotifyListener(RuntimeEnvironment.getApplication());

        AddSchool_Acticity schools = Robolectric.buildActivity(AddSchool_Acticity.class).setup().get();
        ListView schoolList = schools.findViewById(R.id.school_list);
        waitFor(() -> rows(schoolList) == 1);
        schoolList.performItemClick(null, 1, 1);
        Add_Class_Activty classes = Robolectric.buildActivity(Add_Class_Activty.class, next(schools)).setup().get();
        ListView classList = classes.findViewById(R.id.class_list);
        waitFor(() -> rows(classList) == 1);
        classList.performItemClick(null, 1, 1);
        Add_User_Activity users = Robolectric.buildActivity(Add_User_Activity.class, next(classes)).setup().get();
        RecyclerView members = users.findViewById(R.id.contact_member);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getItemCount() >= 2);

        users.findViewById(R.id.hf_base_text_right).performClick();
        waitFor(() -> schools.isFinishing() && classes.isFinishing());
        Set<String> picked = new HashSet<>();
        for (RmberInfo.Array member : new Gson().fromJson(MyUserUtil.getRemberInfo(), RmberInfo.class).getArray()) {
            picked.add(member.getUserId() + member.getName());
        }
        assertTrue(picked.contains(mother.id + "王妈妈"));
        assertTrue(picked.contains(teacher.id + "李老师"));
        assertTrue(users.isFinishing());
    }

    @Test
    public void aSearchedSchoolAndClassOpenTheRowTapped() throws Exception {
        StandInConnection.connect();
        Account teacher = PeerClient.account("13800000053", "张老师");
        StandInServer.state().joinSchool(501, teacher.id, 1);
        StandInServer.state().joinSchool(502, teacher.id, 1);
        StandInServer.state().joinClass(611, teacher.id, teacher.name, 1);
        StandInServer.state().joinClass(612, teacher.id, teacher.name, 1);
        PeerClient.logInApp(teacher);
        HfReqAndResRigiter.regiterNotifyListener(RuntimeEnvironment.getApplication());

        // the search keeps only the second school, whose row is then the first
        AddSchool_Acticity schools = Robolectric.buildActivity(AddSchool_Acticity.class).setup().get();
        ListView schoolList = schools.findViewById(R.id.school_list);
        waitFor(() -> rows(schoolList) >= 2);
        ContactSchoolModel school = (ContactSchoolModel) unwrap(schoolList).getItem(1);
        ((EditText) schools.findViewById(R.id.hf_search_list_filter_edit)).setText(school.getSchoolName());
        schoolList.performItemClick(null, 1, 1);
        Intent toClasses = next(schools);
        assertEquals(school.getSchoolId(), toClasses.getIntExtra("school_id", 0));

        Add_Class_Activty classes = Robolectric.buildActivity(Add_Class_Activty.class, toClasses).setup().get();
        ListView classList = classes.findViewById(R.id.class_list);
        waitFor(() -> rows(classList) >= 2);
        ContactClassModel clazz = (ContactClassModel) unwrap(classList).getItem(1);
        ((EditText) classes.findViewById(R.id.hf_search_list_filter_edit)).setText(clazz.getClassName());
        classList.performItemClick(null, 1, 1);
        assertEquals(clazz.getClassId(), next(classes).getIntExtra("classId", 0));
    }

    private static ListAdapter unwrap(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from);
        }
        return intent;
    }
}
