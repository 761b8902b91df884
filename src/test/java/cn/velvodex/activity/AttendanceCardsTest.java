package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/** Attendance cards: bound for a child of a school, listed per school and for the current child. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCardsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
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
        Account parent = Screens.logIn("13600000001", "王妈妈");
        StandInServer.state().joinSchool(501, parent.id, 1);
        Screens.open(HomePageActivity.class);

        BaseActivity<?> cards = Screens.page(MyKqCardFragment.class, null);
        Screens.tap(cards, R.id.binding_kq_card_btn);
        KqCardSchoolActivity schools = Screens.open(KqCardSchoolActivity.class, Screens.started(KqCardSchoolActivity.class));
        Screens.tapRow(schools, R.id.my_school_listView, "向日葵幼儿园");
        KqCardMemberActivity members = Screens.open(KqCardMemberActivity.class, Screens.started(KqCardMemberActivity.class));
        Screens.tapRow(members, R.id.student_lv, "王小明");
        Dialog dialog = ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText("10086");
        Screens.tapInDialog("绑定");
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // back on the card screen, opened afresh
        Screens.closeAll();
        BaseActivity<?> again = Screens.page(MyKqCardFragment.class, null);
        View list = again.findViewById(R.id.rlv_kq_card);
        waitFor(() -> Screens.withText(list, "向日葵幼儿园") != null && Screens.withText(list, "10086") != null);

        // the child's own card list (the current child: a pupil of the school)
        TokenUtils.get().setStudentId(7001);
        AttendanceActivity attendance = Screens.open(AttendanceActivity.class, new Intent());
        ListView childCards = attendance.findViewById(R.id.attendance_listView);
        waitFor(() -> Screens.withText(childCards, "10086") != null);
        assertEquals(1, childCards.getAdapter().getCount());
    }
}
