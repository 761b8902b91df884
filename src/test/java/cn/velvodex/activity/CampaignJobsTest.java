package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.velvodex.activity.fragment.CampaignManageFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.model.CampaignCostSettingModel;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

/** School campaigns: browse, details and sign-ups, signing up and paying, my tickets, a full campaign, publishing. */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static final int SCHOOL = 501;
    private static final int SPORTS_DAY = 3001;

    /** A peer signs up for the campaign with one ticket of type 0; returns the order id. */
    private static String peerSignsUp(Account peerAccount) throws Exception {
        try (PeerClient peer = PeerClient.logIn(peerAccount)) {
            peer.send(ProtoIncPB.CMD_JoinEventReq, HfProtocol.JoinEventReq.newBuilder().setEventId(SPORTS_DAY).setUserId(peerAccount.id)
                    .setUserName(peerAccount.name).addFormSet(HfProtocol.JoinEventReq.FormItem.newBuilder()
                            .setName("张小海").setTel("13900000002").setTicketType(0)).build());
            HfProtocol.JoinEventRes res = peer.expect(ProtoIncPB.CMD_JoinEventRes, HfProtocol.JoinEventRes.parser());
            assertEquals(1, res.getResult());
            return res.getOrderID();
        }
    }

    private static CampaignDetailActivity openSportsDay() throws InterruptedException {
        CampaignListActivity list = Screens.open(CampaignListActivity.class);
        Screens.tapRow(list, R.id.lv_campaign, "亲子运动会");
        CampaignDetailActivity detail = Screens.open(CampaignDetailActivity.class, Screens.started(CampaignDetailActivity.class));
        TextView name = detail.findViewById(R.id.tv_campaign_name);
        waitFor(() -> "亲子运动会".contentEquals(name.getText()));
        return detail;
    }

    private static void typeAll(View root, String... texts) {
        int[] next = {0};
        fill(root, texts, next);
    }

    private static void fill(View view, String[] texts, int[] next) {
        if (view instanceof EditText && next[0] < texts.length) {
            ((EditText) view).setText(texts[next[0]++]);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i), texts, next);
            }
        }
    }

    @Test
    public void browseDetailsAndSignUpList() throws Exception {
        StandInConnection.connect();
        Account peer = PeerClient.account("13900000002", "张妈妈");
        String order = peerSignsUp(peer);
        assertTrue(CommerceHandlers.notifyPaid(order));
        Account parent = PeerClient.account("13900000001", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        PeerClient.logInApp(parent);

        CampaignDetailActivity detail = openSportsDay();
        TextView signUps = detail.findViewById(R.id.tv_sign_up_count);
        waitFor(() -> signUps.getText().toString().contains("1"));
        Screens.tap(detail, R.id.ll_enrollment);
        Intent members = Screens.started(CampaignMemberListActivity.class);
        @SuppressWarnings("unchecked")
        List<EventMemberModel> list = (List<EventMemberModel>) members.getSerializableExtra("memberModelList");
        assertEquals("张小海", list.get(0).getName());
        assertEquals(5000, list.get(0).getTicketPrice());
        assertNotNull(Screens.open(CampaignMemberListActivity.class, members));
    }

    @Test
    public void signUpPayWithWeChatAndSeeTheTicket() throws Exception {
        PaymentApps.installWeChat();
        Account parent = Screens.logIn("13900000003", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        CampaignDetailActivity detail = openSportsDay();

        Screens.tapText(detail, "我要报名");
        CampaignSelectTicketTypeActivity tickets = Screens.open(CampaignSelectTicketTypeActivity.class,
                Screens.started(CampaignSelectTicketTypeActivity.class));
        ListView types = tickets.findViewById(R.id.lv_ticket_type);
        waitFor(() -> types.getChildCount() > 0);
        ((Button) Screens.withText(types.getChildAt(0), "+")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("¥50.00", ((TextView) tickets.findViewById(R.id.tv_order_sum)).getText().toString());
        Screens.tap(tickets, R.id.tv_campaign_submit_order);

        CampaignerInfoActivity info = Screens.open(CampaignerInfoActivity.class, Screens.started(CampaignerInfoActivity.class));
        typeAll(info.findViewById(R.id.rlv_campaigner), "王小明", "13900000003", "4");
        Screens.tap(info, R.id.tv_campaign_submit_order);
        CampaignSignUpInfoActivity summary = Screens.open(CampaignSignUpInfoActivity.class,
                Screens.started(CampaignSignUpInfoActivity.class));
        Screens.tap(summary, R.id.tv_campaign_submit_order);

        Intent payIntent = Screens.started(PayActivity.class);
        assertEquals(4, payIntent.getIntExtra("fromType", 0));
        assertEquals(5000, payIntent.getIntExtra("orderPrice", 0));
        String orderId = payIntent.getStringExtra("orderId");
        assertEquals(1, CommerceHandlers.order(orderId).status);
        PayActivity pay = Screens.open(PayActivity.class, payIntent);
        assertEquals("¥50.00", ((TextView) pay.findViewById(R.id.tv_ticket_price)).getText().toString());
        Screens.tap(pay, R.id.rl_wx_pay);
        Screens.tap(pay, R.id.tv_campaign_submit_order);
        // the app asked its server for a prepay order, then WeChat took over
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        PaymentApps.weChatPays(orderId);
        Screens.shown("支付成功");
        assertEquals(2, CommerceHandlers.order(orderId).status);

        BaseActivity<?> myTickets = Screens.page(CampaignOrderListFragment.class, null);
        waitFor(() -> Screens.withText(myTickets.getWindow().getDecorView(), "待参与") != null);
    }

    @Test
    public void anUnpaidTicketListsAndIsPaidFromMyTickets() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13900000004", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        String orderId = peerSignsUp(parent);
        PeerClient.logInApp(parent);
        PaymentApps.installWeChat();

        BaseActivity<?> myTickets = Screens.page(CampaignOrderListFragment.class, null);
        View decor = myTickets.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "待支付") != null);
        Screens.tapText(myTickets, "去支付");
        Intent payIntent = Screens.started(PayActivity.class);
        assertEquals(6, payIntent.getIntExtra("fromType", 0));
        assertEquals(orderId, payIntent.getStringExtra("orderId"));
        PaymentApps.weChatPays(orderId);
        assertEquals(2, CommerceHandlers.order(orderId).status);
    }

    @Test
    public void aFullCampaignRefusesTheNextSignUp() throws Exception {
        StandInConnection.connect();
        peerSignsUp(PeerClient.account("13900000005", "张妈妈"));
        Account parent = PeerClient.account("13900000006", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        PeerClient.logInApp(parent);
        CampaignDetailActivity detail = openSportsDay();
        Screens.tap(detail, R.id.llayout_sign_up);
        CampaignSelectTicketTypeActivity tickets = Screens.open(CampaignSelectTicketTypeActivity.class,
                Screens.started(CampaignSelectTicketTypeActivity.class));
        ListView types = tickets.findViewById(R.id.lv_ticket_type);
        waitFor(() -> types.getChildCount() > 0);
        ((Button) Screens.withText(types.getChildAt(0), "+")).performClick();
        Screens.tap(tickets, R.id.tv_campaign_submit_order);
        CampaignerInfoActivity info = Screens.open(CampaignerInfoActivity.class, Screens.started(CampaignerInfoActivity.class));
        typeAll(info.findViewById(R.id.rlv_campaigner), "王小明", "13900000006", "4");
        Screens.tap(info, R.id.tv_campaign_submit_order);
        Activity summary = Screens.open(CampaignSignUpInfoActivity.class, Screens.started(CampaignSignUpInfoActivity.class));
        Screens.tap(summary, R.id.tv_campaign_submit_order);
        waitFor(() -> "该活动名额已满".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myPublishedCampaignListsAndMailsItsRoster() throws Exception {
        StandInConnection.connect();
        Account organiser = PeerClient.account("13900000007", "刘老师");
        try (PeerClient peer = PeerClient.logIn(organiser)) {
            peer.send(ProtoIncPB.CMD_BuildEventV2Req, HfProtocol.BuildEventV2Req.newBuilder().setUserId(organiser.id).setUserName("刘老师")
                    .setEventUuid("uuid-7").setSubject("春季郊游").setBeginTime(1893456000).setEndTime(1893470400)
                    .setCloseTime(1893369600).setLocation("植物园").setDetails("一起去郊游").setBannerId(9302)
                    .addFeeOpt(HfProtocol.BuildEventV2Req.FeeOptions.newBuilder().setTitle("成人票").setFee(2000).setTicketType(0))
                    .setScope(HfProtocol.BuildEventV2Req.Scope.newBuilder().setSchoolId(SCHOOL)).build());
            peer.expect(ProtoIncPB.CMD_BuildEventV2Res, HfProtocol.BuildEventV2Res.parser());
        }
        PeerClient.logInApp(organiser);
        BaseActivity<?> mine = Screens.page(CampaignManageFragment.class, null);
        View decor = mine.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "春季郊游") != null);
        decor.findViewById(R.id.rl_participant_manage).performClick();
        ParticipantManageActivity participants = Screens.open(ParticipantManageActivity.class,
                Screens.started(ParticipantManageActivity.class));
        Screens.tap(participants, R.id.tv_export);
        typeAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "liu@example.com");
        Screens.tapInDialog("发送");
        Screens.shown("已发送到邮箱! 如遇到网络延迟,请耐心等待");
        assertEquals("liu@example.com", CommerceHandlers.rosterMails().get(0));
    }

    @Test
    public void aCourseSharedFromTheSiteFillsThePublishForm() throws Exception {
        Screens.logIn("13900000008", "刘老师");
        Intent share = new Intent(RuntimeEnvironment.getApplication(), PublishCampaignActivity.class)
                .putExtra("courseInfo", "{\"courseid\":4001,\"coursename\":\"自然探索课\",\"coursedesc\":\"认识植物\",\"courseicon\":9401}");
        PublishCampaignActivity form = Screens.open(PublishCampaignActivity.class, share);
        assertEquals("自然探索课", ((TextView) form.findViewById(R.id.et_campaign_theme)).getText().toString());
        assertEquals("认识植物", ((TextView) form.findViewById(R.id.et_campaign_content)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_campaign_poster).getVisibility());
    }

    @Test
    public void aTicketPaidWithAlipayStaysUnpaidWhileAlipayDoesNotPay() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13900000009", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        String orderId = peerSignsUp(parent);
        PeerClient.logInApp(parent);
        Intent payIntent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("fromType", 6).putExtra("orderPrice", 5000).putExtra("orderId", orderId).putExtra("platformId", 3);
        PayActivity pay = Screens.open(PayActivity.class, payIntent);
        Screens.tap(pay, R.id.rl_ali_pay);
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(pay, R.id.tv_campaign_submit_order);
        // the served Alipay SDK runs the order string; with no Alipay on the phone it pays nothing
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(1, CommerceHandlers.order(orderId).status);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && Screens.withText(d.getWindow().getDecorView(), "支付成功") != null));
    }

    /** Sets the date and time in the picker dialog that is showing, and confirms it. */
    private static void pickTime(String time) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker date = Screens.first(dialog.getWindow().getDecorView(), DatePicker.class);
        date.updateDate(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(5, 7)) - 1,
                Integer.parseInt(time.substring(8, 10)));
        TimePicker clock = Screens.first(dialog.getWindow().getDecorView(), TimePicker.class);
        clock.setHour(Integer.parseInt(time.substring(11, 13)));
        clock.setMinute(Integer.parseInt(time.substring(14, 16)));
        dialog.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCampaignPublishedWithPosterOptionsRefundRuleAndScopeListsAndIsJoined() throws Exception {
        StandInConnection.connect();
        Account organiser = PeerClient.account("13900000010", "刘老师");
        StandInServer.state().joinSchool(SCHOOL, organiser.id, 1);
        StandInServer.state().joinClass(601, organiser.id, "刘老师", 2);
        PeerClient.logInApp(organiser);
        // the home page loads the schools and classes that the scope pickers offer
        Screens.open(HomePageActivity.class);
        ContactManager contacts = ContactManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> !contacts.getSendNotifyClassListFromDao(SCHOOL).isEmpty());
        Screens.startRestStandIn();
        try {
            PublishCampaignActivity form = Screens.open(PublishCampaignActivity.class);
            Screens.tap(form, R.id.iv_add_image);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ll_gallery).performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
            File picture = new File(form.getCacheDir(), "poster.png");
            int[] halves = new int[80 * 60];
            for (int i = 0; i < halves.length; i++) {
                halves[i] = i % 80 < 40 ? Color.RED : Color.BLUE;
            }
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(halves, 80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            ClipImageActivity clip = Screens.openForResult(form, ClipImageActivity.class);
            Screens.tapText(clip, "取消");
            assertTrue(clip.isFinishing());
            assertNull(shadowOf(clip).getResultIntent());
            // the 80x60 picture (red left half) fills the square frame's height; dragged right as
            // far as it goes, the frame holds its left 60 columns (centred, column 35 would be blue)
            clip = Screens.open(ClipImageActivity.class, clip.getIntent());
            View frame = clip.findViewById(R.id.clipImageLayout);
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 300, 50, 0));
            }
            Screens.tapText(clip, "确定");
            Bitmap cut = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra(ClipImageActivity.KEY_CROP_IMAGE));
            assertEquals(60, cut.getWidth());
            assertTrue(Color.red(cut.getPixel(35, 30)) > 200);
            Screens.back(form, clip);
            View uploading = form.findViewById(R.id.pbtv_campaign_poster);
            waitFor(() -> uploading.getVisibility() == View.GONE);

            Screens.type(form, R.id.et_campaign_theme, "秋季亲子游园");
            Screens.type(form, R.id.et_campaign_content, "一起逛植物园");
            Screens.tap(form, R.id.ll_start_time);
            pickTime("2030-05-01 09:00");
            Screens.tap(form, R.id.ll_end_time);
            pickTime("2030-05-01 12:00");
            Screens.tap(form, R.id.ll_address);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.rl_offline_campaign).performClick();
            Screens.type(form, R.id.edit_address, "植物园");

            Screens.tap(form, R.id.ll_sign_up_setting);
            CampaignSignUpSettingActivity signUp = Screens.openForResult(form, CampaignSignUpSettingActivity.class);
            Screens.type(signUp, R.id.edit_advisory_telephone, "010-5550303");
            Screens.tap(signUp, R.id.tv_add_custom_fill_item);
            SingleTextActivity question = Screens.openForResult(signUp, SingleTextActivity.class);
            Screens.type(question, R.id.edit_single_text, "孩子年龄");
            Screens.tapText(question, "完成");
            Screens.back(signUp, question);
            Screens.tapText(signUp, "完成");
            Screens.back(form, signUp);

            Screens.tap(form, R.id.ll_sign_up_expense);
            CampaignCostSettingActivity cost = Screens.openForResult(form, CampaignCostSettingActivity.class);
            ViewGroup rows = cost.findViewById(R.id.rlv_cost);
            waitFor(() -> rows.getChildCount() > 0);
            ((EditText) rows.getChildAt(0).findViewById(R.id.edit_cost_name)).setText("亲子票");
            ((EditText) rows.getChildAt(0).findViewById(R.id.edit_amount)).setText("30");
            Screens.tap(cost, R.id.rl_refund);
            RefundSettingActivity refund = Screens.openForResult(cost, RefundSettingActivity.class);
            Screens.tap(refund, R.id.rl_day_refund);
            Dialog days = ShadowDialog.getLatestDialog();
            Screens.first(days.getWindow().getDecorView(), NumberPicker.class).setValue(3);
            days.findViewById(android.R.id.button1).performClick();
            ShadowLooper.idleMainLooper();
            Screens.tapText(refund, "完成");
            Screens.back(cost, refund);
            assertEquals("活动结束前3天可以退款", ((TextView) cost.findViewById(R.id.tv_refund_prompt)).getText().toString());
            Screens.tapText(cost, "完成");
            Screens.back(form, cost);

            Screens.tap(form, R.id.ll_sign_up_scope);
            SelectSchoolActivity schools = Screens.openForResult(form, SelectSchoolActivity.class);
            Screens.tapInRow(schools, R.id.lv_selclass, "向日葵幼儿园", R.id.ll_select_class);
            Screens.tapText(schools, schools.getString(R.string.ok));
            Screens.back(form, schools);
            SelectClassActivity classes = Screens.openForResult(form, SelectClassActivity.class);
            Screens.tapInRow(classes, R.id.lv_selclass, "小一班", R.id.ll_select_class);
            Screens.tapText(classes, classes.getString(R.string.ok));
            Screens.back(form, classes);

            Screens.tapText(form, "完成");
            waitFor(form::isFinishing);
        } finally {
            Screens.stopRestStandIn();
        }

        Account parent = PeerClient.account("13900000011", "王妈妈");
        StandInServer.state().joinSchool(SCHOOL, parent.id, 1);
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_GetEventListReq, HfProtocol.GetEventListReq.newBuilder().setUserId(parent.id).setType(0).build());
            HfProtocol.GetEventListRes.EventItem listed = peer.expect(ProtoIncPB.CMD_GetEventListRes, HfProtocol.GetEventListRes.parser())
                    .getEventListList().stream().filter(e -> e.getSubject().equals("秋季亲子游园")).findFirst().get();
            assertNotNull(PhotoHandlers.store().resource(listed.getBannerId()));
            peer.send(ProtoIncPB.CMD_GetEventInfoReq, HfProtocol.GetEventInfoReq.newBuilder().setUserId(parent.id).setEventId(listed.getEventId()).build());
            HfProtocol.GetEventInfoRes info = peer.expect(ProtoIncPB.CMD_GetEventInfoRes, HfProtocol.GetEventInfoRes.parser());
            assertEquals("植物园", info.getLocation());
            assertEquals("010-5550303", info.getServiceTel());
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-05-01 09:00").getTime() / 1000,
                    info.getBeginTime());
            assertEquals("亲子票", info.getFeeOpt(0).getTitle());
            assertEquals(3000, info.getFeeOpt(0).getFee());
            // the sign-up form starts with the server's name (0) and phone (1), then the app's own from 2
            assertEquals("姓名", info.getRegOpt(0).getTitle());
            assertEquals(1, info.getRegOpt(1).getKeyID());
            assertEquals("电话", info.getRegOpt(1).getTitle());
            assertEquals(2, info.getRegOpt(2).getKeyID());
            assertEquals("孩子年龄", info.getRegOpt(2).getTitle());
            assertEquals(2, info.getRefundType());
            assertEquals(3, info.getRefundDays());

            peer.send(ProtoIncPB.CMD_JoinEventReq, HfProtocol.JoinEventReq.newBuilder().setEventId(Integer.parseInt(listed.getEventId()))
                    .setUserId(parent.id).setUserName(parent.name).addFormSet(HfProtocol.JoinEventReq.FormItem.newBuilder()
                            .setName("王小明").setTel("13900000011").setTicketType(info.getFeeOpt(0).getTicketType())
                            .addOptSet(HfProtocol.JoinEventReq.OptionItem.newBuilder().setKeyID(info.getRegOpt(2).getKeyID())
                                    .addValueSetStr("4"))).build());
            HfProtocol.JoinEventRes joined = peer.expect(ProtoIncPB.CMD_JoinEventRes, HfProtocol.JoinEventRes.parser());
            assertEquals(1, joined.getResult());
            assertEquals(3000, joined.getTotalFee());
        }
    }

    @Test
    public void aFeeAmountOfOnlyAPointAsksForTheAmountAgain() throws Exception {
        CampaignCostSettingActivity cost = Screens.open(CampaignCostSettingActivity.class);
        ViewGroup rows = cost.findViewById(R.id.rlv_cost);
        waitFor(() -> rows.getChildCount() > 0);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_cost_name)).setText("亲子票");
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_amount)).setText(".");
        ShadowLooper.idleMainLooper();

        Screens.tapText(cost, "完成");
        assertEquals("请完善自定义费用金额", ShadowToast.getTextOfLatestToast());
        assertTrue(!cost.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1200dp") // the screen reads the fees from the rows it shows: three fit
    public void removingAFeeRowKeepsWhatWasTypedInTheRowBelowIt() throws Exception {
        CampaignCostSettingActivity cost = Screens.open(CampaignCostSettingActivity.class);
        ViewGroup rows = cost.findViewById(R.id.rlv_cost);
        Screens.tap(cost, R.id.tv_add_custom_refund_item);
        Screens.tap(cost, R.id.tv_add_custom_refund_item);
        waitFor(() -> rows.getChildCount() == 3);
        String[][] typed = {{"亲子票", "30"}, {"成人票", "20"}, {"儿童票", "15"}};
        for (int i = 0; i < 3; i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit_cost_name)).setText(typed[i][0]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit_amount)).setText(typed[i][1]);
        }
        rows.getChildAt(1).findViewById(R.id.iv_remove_item).performClick();
        ShadowLooper.idleMainLooper();

        Screens.tapText(cost, "完成");
        assertTrue(cost.isFinishing());
        List<CampaignCostSettingModel> fees = (List<CampaignCostSettingModel>) shadowOf(cost).getResultIntent().getSerializableExtra("costList");
        assertEquals("儿童票", fees.get(1).getCostName());
        assertEquals(1500, fees.get(1).getAmount());
    }
}
