package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.velvodex.activity.fragment.BuyFlowerFragment;
import cn.velvodex.activity.fragment.FlowerWithdrawalsFragment;
import cn.velvodex.activity.fragment.MyBillListFragment;
import cn.velvodex.activity.fragment.MyWalletFragment;
import cn.velvodex.activity.fragment.SocialHomeFragment;
import cn.velvodex.activity.fragment.TipLogFragment;
import cn.velvodex.api.SocialApi;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState.Account;

import com.velvodex.activity.MyWalletActivity;
import com.velvodex.activity.R;
import com.velvodex.activity.SocialClassPayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.Callable;

/** The wallet: balance and flowers, flowers cashed out, a withdrawal, the bills, buying flowers. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static BaseActivity<?> wallet() throws InterruptedException {
        BaseActivity<?> wallet = Screens.page(MyWalletFragment.class, null);
        waitFor(() -> !text(wallet, R.id.tv_account).isEmpty());
        return wallet;
    }

    @Test
    public void flowersCashedOutAreWithdrawnAndListInTheBills() throws Exception {
        Account parent = Screens.logIn("13700000001", "王妈妈");
        PhotoHandlers.store().setFlowers(parent.id, 10);
        BaseActivity<?> wallet = wallet();
        assertEquals("10", text(wallet, R.id.tv_flower_count));
        assertEquals("0.00", text(wallet, R.id.tv_account));

        Screens.tap(wallet, R.id.rl_flower_withdrawals);
        BaseActivity<?> cashOut = Screens.openedPage(FlowerWithdrawalsFragment.class);
        Screens.type(cashOut, R.id.edit_withdrawals_flower, "6");
        Screens.tap(cashOut, R.id.tv_withdrawals);
        waitFor(() -> CommerceHandlers.balance(parent.id) == 6 * 50);
        assertEquals(4, PhotoHandlers.store().flowers(parent.id));

        wallet = wallet();
        assertEquals("3.00", text(wallet, R.id.tv_account));
        Screens.tap(wallet, R.id.rl_withdrawals);
        BaseActivity<?> encash = wallet;
        waitFor(() -> encash.findViewById(R.id.edit_withdrawals_account) != null);
        assertEquals("3.00", text(encash, R.id.tv_withdrawals_account));
        Screens.type(encash, R.id.edit_withdrawals_account, "2.5");
        Screens.tapText(encash, "下一步");
        waitFor(() -> encash.findViewById(R.id.edit_username) != null);
        Screens.type(encash, R.id.edit_username, "王妈妈");
        Screens.type(encash, R.id.edit_account, "wang@example.com");
        Screens.type(encash, R.id.edit_tel, "13700000001");
        Screens.tapText(encash, "完成");
        Screens.shown("提交成功,请等待审核");
        assertEquals(50, CommerceHandlers.balance(parent.id));

        BaseActivity<?> bills = Screens.page(MyBillListFragment.class, null);
        View list = bills.findViewById(R.id.lv_bill);
        waitFor(() -> Screens.withText(list, "¥2.50") != null && Screens.withText(list, "已提现") != null);
        waitFor(() -> Screens.withText(list, "¥3.00") != null);

        // the withdrawal history lists the withdrawal alone
        BaseActivity<?> overview = wallet();
        Screens.tap(overview, R.id.rl_completed_withdrawals);
        CashSucceedBillListActivity withdrawn = Screens.open(CashSucceedBillListActivity.class,
                Screens.started(CashSucceedBillListActivity.class));
        View withdrawals = withdrawn.findViewById(R.id.lv_bill);
        waitFor(() -> Screens.withText(withdrawals, "¥2.50") != null);
        assertEquals(null, Screens.withText(withdrawals, "¥3.00"));
    }

    @Test
    public void theWithdrawalEntryAnswersOnAPhoneWithCommaDecimals() throws Exception {
        Screens.logIn("13700000008", "王妈妈");
        withdrawalEntryAnswersWithCommaDecimals(WalletJobsTest::wallet);
    }

    @Test
    public void theOlderWalletScreensWithdrawalEntryAnswersOnAPhoneWithCommaDecimals() throws Exception {
        Screens.logIn("13700000009", "王妈妈");
        withdrawalEntryAnswersWithCommaDecimals(() -> {
            MyWalletActivity wallet = Screens.open(MyWalletActivity.class);
            waitFor(() -> !text(wallet, R.id.tv_account).isEmpty());
            return wallet;
        });
    }

    /** Opens a wallet screen on a phone that writes decimals with a comma and taps its withdrawal entry. */
    private static void withdrawalEntryAnswersWithCommaDecimals(Callable<Activity> wallet) throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Screens.tap(wallet.call(), R.id.rl_withdrawals);
            assertEquals("很抱歉,您没有可提现额度", ShadowToast.getTextOfLatestToast());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() throws Exception {
        Account parent = Screens.logIn("13700000002", "王妈妈");
        PhotoHandlers.store().setFlowers(parent.id, 2);
        BaseActivity<?> wallet = wallet();
        Screens.tap(wallet, R.id.rl_withdrawals);
        assertEquals("很抱歉,您没有可提现额度", ShadowToast.getTextOfLatestToast());

        Screens.tap(wallet, R.id.rl_flower_withdrawals);
        BaseActivity<?> cashOut = Screens.openedPage(FlowerWithdrawalsFragment.class);
        Screens.type(cashOut, R.id.edit_withdrawals_flower, "2");
        Screens.tap(cashOut, R.id.tv_withdrawals);
        waitFor(() -> CommerceHandlers.balance(parent.id) == 100);

        BaseActivity<?> again = wallet();
        Screens.tap(again, R.id.rl_withdrawals);
        waitFor(() -> again.findViewById(R.id.edit_withdrawals_account) != null);
        Screens.type(again, R.id.edit_withdrawals_account, "1.01");
        Screens.tapText(again, "下一步");
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast());
        // the server holds to the balance as well
        SocialApi.Companion.getInstance().encashReq(101, "王妈妈", "wang@example.com", "13700000002", 2);
        Thread.sleep(300);
        assertEquals(100, CommerceHandlers.balance(parent.id));
    }

    @Test
    public void campaignIncomeThatMayStillBeRefundedListsToBeConfirmed() throws Exception {
        StandInConnection.connect();
        Account organiser = PeerClient.account("13700000006", "刘老师");
        Account parent = PeerClient.account("13700000007", "张妈妈");
        int campaign;
        try (PeerClient peer = PeerClient.logIn(organiser)) {
            peer.send(ProtoIncPB.CMD_BuildEventV2Req, HfProtocol.BuildEventV2Req.newBuilder().setUserId(organiser.id).setUserName("刘老师")
                    .setSubject("春季郊游").setEndTime(1893470400).setRefundType(1)
                    .addFeeOpt(HfProtocol.BuildEventV2Req.FeeOptions.newBuilder().setTitle("成人票").setFee(2000)).build());
            campaign = peer.expect(ProtoIncPB.CMD_BuildEventV2Res, HfProtocol.BuildEventV2Res.parser()).getEventId();
        }
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_JoinEventReq, HfProtocol.JoinEventReq.newBuilder().setEventId(campaign).setUserId(parent.id)
                    .addFormSet(HfProtocol.JoinEventReq.FormItem.newBuilder().setName("张小海")).build());
            CommerceHandlers.notifyPaid(peer.expect(ProtoIncPB.CMD_JoinEventRes, HfProtocol.JoinEventRes.parser()).getOrderID());
        }
        PeerClient.logInApp(organiser);
        ToBeConfirmedBillListActivity bills = Screens.open(ToBeConfirmedBillListActivity.class);
        View list = bills.findViewById(R.id.lv_bill);
        waitFor(() -> Screens.withText(list, "活动报名:春季郊游") != null && Screens.withText(list, "¥20.00") != null);
    }

    @Test
    public void theOldPayScreenPaysAFlowerOrderWithWeChat() throws Exception {
        PaymentApps.installWeChat();
        StandInConnection.connect();
        Account parent = PeerClient.account("13700000005", "王妈妈");
        String orderId;
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_TipOrderReq, HfProtocol.TipOrderReq.newBuilder().setCoinCount(5).build());
            orderId = peer.expect(ProtoIncPB.CMD_TipOrderRes, HfProtocol.TipOrderRes.parser()).getOrderId();
        }
        PeerClient.logInApp(parent);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialClassPayActivity.class)
                .putExtra("fromType", 2).putExtra("orderPrice", 500).putExtra("platformId", 3).putExtra("orderId", orderId);
        Activity pay = Screens.open(SocialClassPayActivity.class, intent);
        assertEquals("¥5.00", ((TextView) pay.findViewById(R.id.tv_ticket_price)).getText().toString());
        Screens.tap(pay, R.id.rl_wx_pay);
        Screens.tap(pay, R.id.tv_campaign_submit_order);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        PaymentApps.weChatPays(orderId);
        Screens.shown("购买成功");
        assertEquals(5, PhotoHandlers.store().flowers(parent.id));
    }

    @Test
    public void flowersBoughtArriveOncePaidAndGivenOnesLog() throws Exception {
        PaymentApps.installWeChat();
        Account parent = Screens.logIn("13700000003", "王妈妈");
        Account teacher = PeerClient.account("13700000004", "李老师");
        BaseActivity<?> buy = Screens.page(BuyFlowerFragment.class, null);
        Screens.withText(buy.findViewById(R.id.cv_counter), "+").performClick();
        assertEquals("11元", text(buy, R.id.tv_flower_price));
        Screens.tap(buy, R.id.tv_buy);
        Intent pay = Screens.started(PayActivity.class);
        assertEquals(2, pay.getIntExtra("fromType", 0));
        assertEquals(1100, pay.getIntExtra("orderPrice", 0));
        assertEquals(0, PhotoHandlers.store().flowers(parent.id));
        PaymentApps.weChatPays(pay.getStringExtra("orderId"));
        assertEquals(11, PhotoHandlers.store().flowers(parent.id));

        BaseActivity<?> home = Screens.page(SocialHomeFragment.class, null);
        SocialHomeBridgeTest.js(SocialHomeBridgeTest.webView(home.getWindow().getDecorView()), "giveFlower",
                new JSONObject().put("receiveId", teacher.id).put("lessonId", 4101)
                        .put("lessonPhotoId", 0).put("count", 3).toString());
        waitFor(() -> PhotoHandlers.store().flowers(teacher.id) == 3);
        BaseActivity<?> log = Screens.page(TipLogFragment.class, null);
        Screens.tap(log, R.id.ll_give_flower);
        waitFor(() -> Screens.withText(log.getWindow().getDecorView(), "李老师") != null);
    }
}
