package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Attendance cards: bound for a child of a school, listed per school and for the current child. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCardsTest {

    @After
    public void closeScreens() {
        CommerceScreens.closeAll();
    }


    private static EditText field(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCardBoundForAChildListsForItsSchoolAndForTheChild() throws Exception {
        Account parent = CommerceScreens.logIn("13600000001", "王妈妈");
        StandInServer.state().joinSchool(501, parent.id, 1);
        CommerceScreens.open(HomePageActivity.class);

        BaseActivity<?> cards = CommerceScreens.page(MyKqCardFragment.class, null);
        CommerceScreens.tap(cards, R.id.binding_kq_card_btn);
        KqCardSchoolActivity schools = CommerceScreens.open(KqCardSchoolActivity.class, CommerceScreens.started(KqCardSchoolActivity.class));
        CommerceScreens.tapRow(schools, R.id.my_school_listView, "向日葵幼儿园");
        KqCardMemberActivity members = CommerceScreens.open(KqCardMemberActivity.class, CommerceScreens.started(KqCardMemberActivity.class));
        CommerceScreens.tapRow(members, R.id.student_lv, "王小明");
        Dialog dialog = ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText("10086");
        CommerceScreens.tapInDialog("绑定");
        waitFor(() -> "绑定成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // back on the card screen, opened afresh
        CommerceScreens.closeAll();
        BaseActivity<?> again = CommerceScreens.page(MyKqCardFragment.class, null);
        View list = again.findViewById(R.id.rlv_kq_card);
        waitFor(() -> CommerceScreens.withText(list, "向日葵幼儿园") != null && CommerceScreens.withText(list, "10086") != null);

        // the child's own card list (the current child: a pupil of the school)
        TokenUtils.get().setStudentId(7001);
        AttendanceActivity attendance = CommerceScreens.open(AttendanceActivity.class, new android.content.Intent());
        ListView childCards = attendance.findViewById(R.id.attendance_listView);
        waitFor(() -> CommerceScreens.withText(childCards, "10086") != null);
        assertEquals(1, childCards.getAdapter().getCount());
    }
}
