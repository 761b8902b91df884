package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.base.BaseActivity;
import cn.velvodex.model.EventMemberModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.stubserver.StandInServer;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** School campaigns: browse, details and sign-ups, signing up and paying, my tickets, a full campaign. */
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
            peer.send(501, HfProtocol.JoinEventReq.newBuilder().setEventId(SPORTS_DAY).setUserId(peerAccount.id)
                    .setUserName(peerAccount.name).addFormSet(HfProtocol.JoinEventReq.FormItem.newBuilder()
                            .setName("张小海").setTel("13900000002").setTicketType(0)).build());
            HfProtocol.JoinEventRes res = peer.expect(502, HfProtocol.JoinEventRes.parser());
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

        Screens.tap(detail, R.id.llayout_sign_up);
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
        View payButton = decor.findViewById(R.id.tv_campaign_submit_order);
        payButton.performClick();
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
            peer.send(679, HfProtocol.BuildEventV2Req.newBuilder().setUserId(organiser.id).setUserName("刘老师")
                    .setEventUuid("uuid-7").setSubject("春季郊游").setBeginTime(1893456000).setEndTime(1893470400)
                    .setCloseTime(1893369600).setLocation("植物园").setDetails("一起去郊游").setBannerId(9302)
                    .addFeeOpt(HfProtocol.BuildEventV2Req.FeeOptions.newBuilder().setTitle("成人票").setFee(2000).setTicketType(0))
                    .setScope(HfProtocol.BuildEventV2Req.Scope.newBuilder().setSchoolId(SCHOOL)).build());
            peer.expect(680, HfProtocol.BuildEventV2Res.parser());
        }
        PeerClient.logInApp(organiser);
        BaseActivity<?> mine = Screens.page(cn.velvodex.activity.fragment.CampaignManageFragment.class, null);
        View decor = mine.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "春季郊游") != null);
        decor.findViewById(R.id.rl_participant_manage).performClick();
        ParticipantManageActivity participants = Screens.open(ParticipantManageActivity.class,
                Screens.started(ParticipantManageActivity.class));
        Screens.tap(participants, R.id.tv_export);
        typeAll(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "liu@example.com");
        Screens.tapInDialog("发送");
        Screens.shown("已发送到邮箱! 如遇到网络延迟,请耐心等待");
        assertEquals("liu@example.com", CommerceHandlers.rosterMails().get(0));
    }

    @Test
    public void aCourseSharedFromTheSiteFillsThePublishForm() throws Exception {
        Screens.logIn("13900000008", "刘老师");
        Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishCampaignActivity.class)
                .putExtra("courseInfo", "{\"courseid\":4001,\"coursename\":\"自然探索课\",\"coursedesc\":\"认识植物\",\"courseicon\":9401}");
        PublishCampaignActivity form = Screens.open(PublishCampaignActivity.class, share);
        assertEquals("自然探索课", ((TextView) form.findViewById(R.id.et_campaign_theme)).getText().toString());
        assertEquals("认识植物", ((TextView) form.findViewById(R.id.et_campaign_content)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_campaign_poster).getVisibility());
    }
}
