package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.NotifyListFragment;
import cn.velvodex.activity.fragment.SendNotifyFragment;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.SysMessageModel;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.StandInServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.R;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Notices: a category's list, deleting one (and a refused delete), one arriving, a teacher sending one to a class. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest extends MotherAndTeacher {

    @Before
    public void accounts() throws Exception {
        teacher.privileges = 5;
        StandInServer.state().joinSchool(501, teacher.id, 5);
        StandInServer.state().joinSchool(501, mother.id, 1);
        StandInServer.state().joinClass(601, mother.id, "王妈妈", 0);
        StandInServer.state().joinClass(601, teacher.id, "李老师", 1);
    }

    /** The home page's homework row opens the homework notices. */
    private static Activity homeworkNotices() throws InterruptedException {
        HomePageActivity home = Screens.open(HomePageActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_fragment_communicate);
        home.findViewById(R.id.home_work_ll).performClick();
        return Screens.openedPage(NotifyListFragment.class);
    }

    private static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** Sends a homework notice to the whole school and returns its id. */
    private static int sendNotice(PeerClient teacher, String title) throws Exception {
        teacher.send(ProtoIncPB.CMD_SendSysMessageReq, HfProtocol.SendSysMessageReq.newBuilder().setSchoolId(501).addToClassId(0)
                .setUserDirection(1).setMsgTitle(title).setMsgContent("带一本绘本").setMsgType(1).build());
        HfProtocol.SendSysMessageRes sent = teacher.expect(ProtoIncPB.CMD_SendSysMessageRes, HfProtocol.SendSysMessageRes.parser());
        assertTrue(sent.getResult());
        return sent.getSysMsgId();
    }

    /** The list row showing the title. */
    private static int rowOf(ListView notices, String title) {
        for (int i = 0; i < wrapped(notices).getCount(); i++) {
            if (Screens.withText(wrapped(notices).getView(i, null, notices), title) != null) {
                return i;
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /** Taps the row's 删除. */
    private static void delete(ListView notices, String title) {
        View delete = Screens.withText(notices.getAdapter().getView(rowOf(notices, title), null, notices), "删除");
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
    }

    @Test
    public void categoryListsTheNoticesFromTheServerAndOneIsDeleted() throws Exception {
        int withdrawn;
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            withdrawn = sendNotice(peer, "周二作业");
            sendNotice(peer, "周一作业");
        }
        PeerClient.logInApp(mother);
        Activity page = homeworkNotices();
        ListView notices = findList(page.findViewById(R.id.notify_listView));

        waitFor(() -> wrapped(notices).getCount() == 2);
        // the notice opens on the notice page of the server's address table
        notices.performItemClick(null, rowOf(notices, "周一作业"), 0);
        Intent web = Screens.started(intent -> XPageWebViewFragment.class.getName().equals(intent.getStringExtra(XPageActivity.KEY_PAGE_CLASS)));
        String url = web.getBundleExtra(XPageActivity.KEY_PAGE_ARGS).getString(XPageWebViewFragment.KEY_URL);
        assertTrue(url, url.startsWith("https://res.app.example/res/notify?userId=" + mother.id + "&notifyId="));

        // the teacher withdraws one notice for everyone: the server refuses the mother's delete of it
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            peer.send(ProtoIncPB.CMD_DeleteSysMessageReq, HfProtocol.DeleteSysMessageReq.newBuilder().setUserId(teacher.id).setMsgId(withdrawn).build());
            assertEquals(1, peer.expect(ProtoIncPB.CMD_DeleteSysMessageRes, HfProtocol.DeleteSysMessageRes.parser()).getResult());
        }
        delete(notices, "周二作业");
        waitFor(() -> "删除失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, wrapped(notices).getCount());

        delete(notices, "周一作业");
        waitFor(() -> wrapped(notices).getCount() == 1);
        assertTrue(Screens.withText(wrapped(notices).getView(0, null, notices), "周二作业") != null);
        assertEquals(1, DaoFactory.getmSysMessageDao(MyApp.getContext()).getUnReadCountByType(1));
    }

    /** The image view showing that drawable (the title bar's send action), or null. */
    private static View imageWith(View root, int drawable) {
        if (root instanceof ImageView && ((ImageView) root).getDrawable() != null
                && shadowOf(((ImageView) root).getDrawable()).getCreatedFromResId() == drawable) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = imageWith(((ViewGroup) root).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ListView findList(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newNoticeIsSavedAnnouncedAndNotified() throws Exception {
        PeerClient.logInApp(mother);
        Screens.open(HomePageActivity.class);
        AtomicReference<SysMessageModel> announced = new AtomicReference<>();
        EventCenter.addEventUpdateListener(Source.RECEIVE_SYS_MSG, event -> announced.set((SysMessageModel) event.getObject()));
        try (PeerClient peer = PeerClient.logIn(teacher)) {
            sendNotice(peer, "周二作业");
        }

        waitFor(() -> announced.get() != null);
        assertEquals("周二作业", announced.get().getMsgTitle());
        assertEquals(1, DaoFactory.getmSysMessageDao(MyApp.getContext()).getUnReadCountByType(1));
        NotificationManager notifications = (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(announced.get().getSysMsgId()) != null);
    }

    @Test
    public void teacherSendsANoticeToAClass() throws Exception {
        PeerClient.logInApp(teacher);
        imageWith(homeworkNotices().getWindow().getDecorView(), R.drawable.send_notify).performClick();
        Activity page = Screens.openedPage(SendNotifyFragment.class);
        try (PeerClient peer = PeerClient.logIn(mother)) {
            Screens.tap(page, R.id.ll_receiver);
            Intent pick = Screens.started(SysMsgSelectSchoolActivity.class);
            SysMsgSelectSchoolActivity schools = Screens.open(SysMsgSelectSchoolActivity.class, pick);
            ListView schoolList = schools.findViewById(R.id.lv_selclass);
            waitFor(() -> wrapped(schoolList) != null && wrapped(schoolList).getCount() == 1);
            wrapped(schoolList).getView(0, null, schoolList).findViewById(R.id.ll_select_class).performClick();
            Screens.tapText(schools, schools.getString(R.string.ok));
            shadowOf(page).receiveResult(pick, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());

            PopupWindow receivers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ExpandableListView classes = receivers.getContentView().findViewById(R.id.elv_receiver);
            ExpandableListAdapter adapter = classes.getExpandableListAdapter();
            waitFor(() -> adapter.getGroupCount() == 2);
            assertEquals("所有班", ((ContactClassModel) adapter.getGroup(0)).getClassName());
            assertEquals(601, ((ContactClassModel) adapter.getGroup(1)).getClassId());
            adapter.getChildView(1, 0, false, null, classes).findViewById(R.id.ll_child_receiver).performClick();
            Screens.type(page, R.id.et_notify_topic, "家长会");
            Screens.type(page, R.id.et_notify_content, "周五下午三点");
            Screens.tapText(page, "发送");

            HfProtocol.NotifySysMessage received = peer.expect(ProtoIncPB.CMD_NotifySysMessage, HfProtocol.NotifySysMessage.parser());
            assertEquals("家长会", received.getMsgTitle());
            assertEquals(teacher.id, received.getFromId());
            assertEquals("向日葵幼儿园-小一班-所有人", ((TextView) page.findViewById(R.id.tv_receiver)).getText().toString());
            waitFor(page::isFinishing);
        }
    }
}
