package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.velvodex.activity.fragment.FindFragment;
import cn.velvodex.activity.fragment.MyWalletFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.share.HfShareResult;
import cn.velvodex.share.WXShare;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.utils.res.ResManager;

import com.velvodex.activity.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

/** Rating a teacher, sharing to WeChat, the generic web pages and the older "发现" tab. */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void theFindTabOpensClassesTheHomeClassChannelAndCampaigns() throws Exception {
        Activity find = Screens.open(FragmentHost.class, FragmentHost.showing(FindFragment.class));
        Screens.tap(find, R.id.iv_social_class);
        Screens.started(SocialClassActivity.class);
        Screens.tap(find, R.id.iv_school_campaign);
        Screens.started(CampaignListActivity.class);
        Screens.tap(find, R.id.iv_home_class);
        MsgItem channel = (MsgItem) Screens.started(ChatActivity.class).getSerializableExtra("msgItem");
        assertEquals("1652247", channel.getAudienceId());
        assertEquals(AudienceType.AUDIENCE_AD, channel.getAudienceType());
    }

    @Test
    public void theRatingPageCarriesTheUserAndRenamesItsTitle() throws Exception {
        Account parent = Screens.logIn("13200000001", "王妈妈");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velvodex://pingfen?toUrl="
                + Uri.encode("https://sc.app.example/app/#/rate?teacher=20002")));
        PingFenActivity rating = Screens.open(PingFenActivity.class, link);
        WebView web = rating.findViewById(R.id.report_web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://sc.app.example/app/#/rate?teacher=20002&userId=" + parent.id + "&"));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method rename = bridge.getClass().getMethod("changeTitleContent", String.class);
        rename.setAccessible(true);
        rename.invoke(bridge, "李老师的评分");
        assertTrue(Screens.withText(rating.getWindow().getDecorView(), "李老师的评分") != null);
    }

    @Test
    public void aRatingLinkToAnotherSiteLoadsItWithoutThePassword() throws Exception {
        Screens.logIn("13200000003", "王妈妈");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velvodex://pingfen?toUrl="
                + Uri.encode("https://elsewhere.example/rate?teacher=20002")));
        PingFenActivity rating = Screens.open(PingFenActivity.class, link);
        WebView web = rating.findViewById(R.id.report_web);
        assertEquals("https://elsewhere.example/rate?teacher=20002", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aShareWithoutWeChatTellsThePageAndWithItReachesWeChat() throws Exception {
        AtomicReference<HfShareResult> missing = new AtomicReference<>();
        EventCenter.addEventUpdateListener(Source.WXSHARE_UNINSTALL, event -> missing.set((HfShareResult) event.getObject()));
        String share = new JSONObject().put("title", "自然探索课").put("desc", "认识植物").put("img_url", "")
                .put("share_url", "https://sc.app.example/course/4001").put("flag", 0).put("functionName", "shared").toString();
        new WXShare(RuntimeEnvironment.getApplication()).sceneShare2WXFromJS(share);
        waitFor(() -> missing.get() != null);
        assertEquals("3333", missing.get().getCode());

        PaymentApps.installWeChat();
        missing.set(null);
        new WXShare(RuntimeEnvironment.getApplication()).sceneShare2WXFromJS(share);
        Thread.sleep(200);
        assertEquals(null, missing.get());
    }

    @Test
    public void theBillReportOpensAsAWebPage() throws Exception {
        Screens.logIn("13200000002", "王妈妈");
        BaseActivity<?> wallet = Screens.page(MyWalletFragment.class, null);
        Screens.tap(wallet, R.id.my_bill_report);
        BaseActivity<?> page = Screens.openedPage(XPageWebViewFragment.class);
        WebView web = SocialHomeBridgeTest.webView(page.getWindow().getDecorView());
        assertEquals(ResManager.getMyBillReportUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
