package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Social classes: browse and search, details, favourite, a lesson ticket bought and paid, my orders, lesson times. */
@RunWith(RobolectricTestRunner.class)
public class SocialClassJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    private static void tapFirst(ListView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLessonTicketIsFoundBoughtPaidAndListed() throws Exception {
        PaymentApps.installWeChat();
        Screens.logIn("13300000001", "王妈妈");
        TokenUtils.get().setLastSelectCity("北京市");
        SocialClassActivity classes = Screens.open(SocialClassActivity.class);
        View list = classes.findViewById(R.id.lv_social_class);
        waitFor(() -> Screens.withText(list, "自然探索课") != null && Screens.withText(list, "儿童水彩画") != null);
        Screens.type(classes, R.id.hf_search_list_filter_edit, "水彩");
        Screens.tap(classes, R.id.iv_seach);
        waitFor(() -> Screens.withText(list, "自然探索课") == null && Screens.withText(list, "儿童水彩画") != null);
        Screens.type(classes, R.id.hf_search_list_filter_edit, "自然");
        Screens.tap(classes, R.id.iv_seach);
        waitFor(() -> Screens.withText(list, "自然探索课") != null);
        Screens.tapInRowOf((android.widget.AdapterView<?>) list, "自然探索课", R.id.ll_item);

        Intent detailIntent = Screens.started(SocialClassroomDetailActivity.class);
        assertEquals(4001, detailIntent.getIntExtra("courseId", 0));
        SocialClassroomDetailActivity detail = Screens.open(SocialClassroomDetailActivity.class, detailIntent);
        TextView favourite = detail.findViewById(R.id.tv_collection);
        waitFor(() -> "收藏".contentEquals(favourite.getText()));
        Screens.tap(detail, R.id.llayout_collection);
        waitFor(() -> "已收藏".contentEquals(favourite.getText()));

        Screens.tap(detail, R.id.llayout_sign_up);
        SocialClassSelectTicketActivity tickets = Screens.open(SocialClassSelectTicketActivity.class,
                Screens.started(SocialClassSelectTicketActivity.class));
        tapFirst(tickets.findViewById(R.id.lv_class_hour));
        tapFirst(tickets.findViewById(R.id.lv_ticket_type));
        Screens.tap(tickets, R.id.tv_campaign_submit_order);
        SocialClassSignUpInfoActivity summary = Screens.open(SocialClassSignUpInfoActivity.class,
                Screens.started(SocialClassSignUpInfoActivity.class));
        Screens.tap(summary, R.id.tv_campaign_submit_order);
        Intent payIntent = Screens.started(PayActivity.class);
        assertEquals(1, payIntent.getIntExtra("fromType", 0));
        assertEquals(8000, payIntent.getIntExtra("orderPrice", 0));
        String orderId = payIntent.getStringExtra("orderId");
        assertEquals(1, CommerceHandlers.order(orderId).status);
        Screens.open(PayActivity.class, payIntent);
        PaymentApps.weChatPays(orderId);
        Screens.shown("您已支付成功,请到“我的”-“我的订单”中查看");
        assertEquals(5, CommerceHandlers.order(orderId).status);

        SocialClassOrderListActivity orders = Screens.open(SocialClassOrderListActivity.class);
        waitFor(() -> Screens.withText(orders.getWindow().getDecorView(), "待完成") != null);
    }

    @Test
    public void anOrganiserSeesTheLessonTimesOfHisCourse() throws Exception {
        cn.velvodex.socket.StandInConnection.connect();
        Account organiser = PeerClient.account("13900000001", "示例自然学堂");
        try (PeerClient peer = PeerClient.logIn(organiser)) {
            peer.send(614, HfProtocol.ActivityPublishLessonReq.newBuilder().setCourseId(4001)
                    .setStartTime(1893542400).build());
            assertEquals(0, peer.expect(615, HfProtocol.ActivityPublishLessonRes.parser()).getReturnCode());
        }
        PeerClient.logInApp(organiser);
        SocialClassAddClasshourActivity lessons = Screens.open(SocialClassAddClasshourActivity.class);
        View decor = lessons.getWindow().getDecorView();
        waitFor(() -> Screens.withText(decor, "自然探索课 第1期") != null && Screens.withText(decor, "自然探索课") != null);
    }

    @Test
    public void aCheckedInLessonIsRatedAndItsCommentListsWithTheCourse() throws Exception {
        cn.velvodex.socket.StandInConnection.connect();
        Account parent = PeerClient.account("13300000002", "王妈妈");
        String orderId;
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(602, HfProtocol.CreateActivityOrderReq.newBuilder().setLessonId(4101).setTicketId(1).setTicketCnt(1).build());
            orderId = peer.expect(603, HfProtocol.CreateActivityOrderRes.parser()).getOrderId();
            CommerceHandlers.notifyPaid(orderId);
            peer.send(604, HfProtocol.ActivityCheckInReq.newBuilder().setOrderId(orderId).build());
            assertEquals(0, peer.expect(605, HfProtocol.ActivityCheckInRes.parser()).getReturnCode());
        }
        PeerClient.logInApp(parent);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SocialClassPublicCommentActivity.class)
                .putExtra("orderId", orderId).putExtra("commentType", 1);
        SocialClassPublicCommentActivity comment = Screens.open(SocialClassPublicCommentActivity.class, intent);
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_class_score)).setRating(4.5f);
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_mechanism_score)).setRating(4f);
        Screens.type(comment, R.id.class_pulibc_editText_intro, "孩子很喜欢");
        Screens.tapText(comment, "发表");
        assertEquals("请为老师作出评分", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) comment.findViewById(R.id.rb_teacher_score)).setRating(5f);
        Screens.tapText(comment, "发表");
        waitFor(() -> "提交评价成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(7, CommerceHandlers.order(orderId).status);

        Intent detail = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SocialClassroomDetailActivity.class)
                .putExtra("courseId", 4001);
        SocialClassroomDetailActivity page = Screens.open(SocialClassroomDetailActivity.class, detail);
        waitFor(() -> Screens.withText(page.getWindow().getDecorView(), "孩子很喜欢") != null);
    }
}
