package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.activity.fragment.SocialReportFragment;
import cn.velvodex.activity.fragment.SocialReportListFragment;
import cn.velvodex.activity.fragment.SocialRptFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.social.activity.SocialReportActivity;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;
import cn.velvodex.xui.widget.actionbar.TitleBar;
import cn.velvodex.xui.widget.dialog.materialdialog.MaterialDialog;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Course reports: the timeline, its export by e-mail, a course report filled from its course and submitted, and an event report submitted with a photo. */
@RunWith(RobolectricTestRunner.class)
public class CourseReportTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static TitleBar titleBar(View root) {
        if (root instanceof TitleBar) {
            return (TitleBar) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TitleBar found = titleBar(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ImageView lastImage(View root) {
        ImageView last = null;
        if (root instanceof ImageView && root.hasOnClickListeners()) {
            last = (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = lastImage(((ViewGroup) root).getChildAt(i));
                last = found != null ? found : last;
            }
        }
        return last;
    }

    @Test
    public void aReportListsInTheTimelineAndExports() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13500000001", "王妈妈");
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_PublishSocialReportReq, HfProtocol.PublishSocialReportReq.newBuilder().setReportType(1).setCourseId(4001)
                    .setCourseName("自然探索课").setSponsorName("示例自然学堂").setClassName("小一班")
                    .setCourseContent("认识了三种植物").setUserId(parent.id).build());
            assertEquals(1, peer.expect(ProtoIncPB.CMD_PublishSocialReportRes, HfProtocol.PublishSocialReportRes.parser()).getResult());
        }
        PeerClient.logInApp(parent);

        BaseActivity<?> timeline = Screens.page(SocialReportListFragment.class, null);
        View decor = timeline.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "自然探索课") != null || Screens.withText(decor, "认识了三种植物") != null);
        lastImage(titleBar(decor)).performClick();
        ShadowLooper.idleMainLooper();
        Screens.tapInDialog("导出课程报告");
        Screens.shown("已导出1份课程报告，发送至" + parent.mobile + "绑定的邮箱");
    }

    @Test
    public void theOlderReportPageListsTheReports() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13500000006", "王妈妈");
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_PublishSocialReportReq, HfProtocol.PublishSocialReportReq.newBuilder().setReportType(1).setCourseId(4001)
                    .setCourseName("自然探索课").setCourseContent("认识了三种植物").setUserId(parent.id).build());
            assertEquals(1, peer.expect(ProtoIncPB.CMD_PublishSocialReportRes, HfProtocol.PublishSocialReportRes.parser()).getResult());
        }
        PeerClient.logInApp(parent);
        BaseActivity<?> page = Screens.page(SocialRptFragment.class, null);
        waitFor(() -> Screens.withText(page.getWindow().getDecorView(), "认识了三种植物") != null);
    }

    @Test
    public void theOlderReportFormAsksTheRestApiForItsCourse() throws Exception {
        Screens.logIn("13500000003", "王妈妈");
        Screens.startRestStandIn();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialReportActivity.class)
                    .putExtra("courseId", 4001);
            Activity form = Screens.open(SocialReportActivity.class, intent);
            TextView course = form.findViewById(R.id.tv_course_name);
            waitFor(() -> "课程名称:  自然探索课".contentEquals(course.getText()));
        } finally {
            Screens.stopRestStandIn();
        }
    }

    @Test
    public void aCourseReportIsFilledFromItsCourseSubmittedAndListed() throws Exception {
        Account parent = Screens.logIn("13500000002", "王妈妈");
        StandInServer.state().joinSchool(501, parent.id, 1);
        StandInServer.state().joinClass(601, parent.id, "王妈妈", 0);
        Bundle args = new Bundle();
        args.putInt("courseId", 4001);
        BaseActivity<?> form = Screens.page(SocialReportFragment.class, args);
        View decor = form.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "示例自然学堂") != null);
        waitFor(() -> Screens.withText(decor, "自然探索课") != null && Screens.withText(decor, "小一班") != null);
        Screens.tap(form, R.id.course_content);
        ((TextView) Screens.shown("请输入课程收获").getRootView().findViewById(R.id.editCtrl)).setText("认识了三种植物");
        Screens.tapInDialog("提交");
        Screens.tap(form, R.id.submit);
        waitFor(() -> "课程报告提交成功".equals(ShadowToast.getTextOfLatestToast()));

        BaseActivity<?> timeline = Screens.page(SocialReportListFragment.class, null);
        waitFor(() -> Screens.withText(timeline.getWindow().getDecorView(), "认识了三种植物") != null);
    }

    @Test
    public void anEventReportFindsTheStudentOfTheEventsSchoolAndIsSubmittedWithAPhoto() throws Exception {
        Account parent = Screens.logIn("13500000004", "王妈妈");
        StandInServer.state().joinSchool(501, parent.id, 1);
        StandInServer.state().joinClass(601, parent.id, "王妈妈", 0);
        Screens.startRestStandIn();
        try {
            BaseActivity<?> form = Screens.page(SocialReportFragment.class, null);
            View decor = form.getWindow().getDecorView();
            waitFor(() -> Screens.withText(decor, "小一班") != null);
            Screens.tap(form, R.id.event_id);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getInputEditText().setText("3001");
            Screens.tapInDialog("提交");
            waitFor(() -> Screens.withText(decor, "亲子运动会") != null && Screens.withText(decor, "4 ") != null);
            Screens.tap(form, R.id.course_content);
            ((TextView) Screens.shown("请输入活动收获").getRootView().findViewById(R.id.editCtrl)).setText("和爸爸一起跑了接力");
            Screens.tapInDialog("提交");
            form.findViewById(R.id.iv_select_pic).performClick();
            ShadowLooper.idleMainLooper();
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            File photo = new File(form.getCacheDir(), "relay.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            ShadowLooper.idleMainLooper();
            Screens.tap(form, R.id.submit);
            waitFor(() -> "课程报告提交成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Screens.stopRestStandIn();
        }
        BaseActivity<?> timeline = Screens.page(SocialReportListFragment.class, null);
        View rows = timeline.getWindow().getDecorView();
        waitFor(() -> Screens.withText(rows, "和爸爸一起跑了接力") != null);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.ivTopic).getVisibility());
    }
}
