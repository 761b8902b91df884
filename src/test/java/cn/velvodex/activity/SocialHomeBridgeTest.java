package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.velvodex.activity.fragment.SocialHomeFragment;
import cn.velvodex.activity.fragment.SocialReportFragment;
import cn.velvodex.activity.wxapi.WXPayEntryActivity;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.CustomCaptureActivity;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.Source;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState.Account;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xpage.base.XPageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The H5 social home and each call of its JavaScript bridge, made as the page makes it. */
@RunWith(RobolectricTestRunner.class)
public class SocialHomeBridgeTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    static WebView webView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The social home tab's web view, with the site loaded. */
    private static WebView socialHome() {
        BaseActivity<?> home = Screens.page(SocialHomeFragment.class, null);
        WebView web = webView(home.getWindow().getDecorView());
        assertNotNull(web);
        return web;
    }

    /** Calls the bridge object "android" by name, as the page's script does. */
    static Object js(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method candidate : bridge.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                candidate.setAccessible(true);
                Object result = candidate.invoke(bridge, args);
                ShadowLooper.idleMainLooper();
                return result;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    @Test
    public void siteLoadsAndWeChatPaymentIsReportedToThePage() throws Exception {
        Account parent = Screens.logIn("13800000011", "王妈妈");
        WebView web = socialHome();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://sc.app.example/app/#/home?userId=" + parent.id + "&"));
        JSONObject user = new JSONObject((String) js(web, "sendUserInfoToJS"));
        assertEquals(parent.id, user.getInt("userId"));

        JSONObject sign = new JSONObject().put("appid", "YOUR_WX_APP_ID").put("partnerid", "p").put("prepayid", "wx1")
                .put("package", "Sign=WXPay").put("noncestr", "n").put("timestamp", "1").put("sign", "s");
        js(web, "wxPayFromJS", new JSONObject().put("signParams", sign.toString()).toString());
        // WeChat calls the app's callback screen back with its answer
        WXPayEntryActivity callback = Screens.open(WXPayEntryActivity.class);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        callback.onResp(paid);
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("paySucceedToJS("));
        assertTrue(callback.isFinishing());
    }

    @Test
    public void flowersGoToTheTeacherOnlyWhileTheGiverHasThem() throws Exception {
        Account parent = Screens.logIn("13800000012", "王妈妈");
        Account teacher = PeerClient.account("13800000013", "李老师");
        WebView web = socialHome();
        String gift = new JSONObject().put("receiveId", teacher.id).put("lessonId", 4101).put("lessonPhotoId", 0)
                .put("count", 2).toString();
        js(web, "giveFlower", gift);
        Thread.sleep(300);
        assertEquals(0, PhotoHandlers.store().flowers(teacher.id));

        PhotoHandlers.store().setFlowers(parent.id, 3);
        js(web, "giveFlower", gift);
        waitFor(() -> PhotoHandlers.store().flowers(teacher.id) == 2);
        assertEquals(1, PhotoHandlers.store().flowers(parent.id));
    }

    @Test
    public void exportShareReportAndScanOpenTheirScreens() throws Exception {
        Screens.logIn("13800000014", "王妈妈");
        WebView web = socialHome();

        js(web, "exportSocialReport");
        Screens.shown("暂无课程报告可导出");

        js(web, "shareFromJS", new JSONObject().put("courseid", 4001).put("coursename", "自然探索课")
                .put("coursedesc", "认识植物").put("courseicon", 9401).toString());
        Intent share = Screens.started(PublishCampaignActivity.class);
        assertEquals(4001, new JSONObject(share.getStringExtra("courseInfo")).getInt("courseid"));

        js(web, "sendClassCircle", "4001");
        Intent report = Screens.started(intent -> SocialReportFragment.class.getName()
                .equals(intent.getStringExtra(XPageActivity.KEY_PAGE_CLASS)));
        assertNotNull(report);

        js(web, "scanFromJS");
        assertNotNull(Screens.started(CustomCaptureActivity.class));
    }

    @Test
    public void aPageOfAnotherSiteGetsNeitherAccountNorPassword() throws Exception {
        Screens.logIn("13800000018", "王妈妈");
        BaseActivity<?> home = Screens.page(SocialHomeFragment.class, null);
        WebView web = webView(home.getWindow().getDecorView());
        assertTrue(new JSONObject((String) js(web, "sendUserInfoToJS")).has("token"));
        // a link of the site leads to another site
        web.loadUrl("https://elsewhere.example/page");
        assertFalse(new JSONObject((String) js(web, "sendUserInfoToJS")).has("token"));
        assertFalse(new JSONObject((String) js(web, "sendLocationToJS")).has("token"));
        RxBus.get().post("REFRESH_AVATAR", "");
        ShadowLooper.idleMainLooper();
        String refreshed = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(refreshed, refreshed.startsWith("sendUserInfoToJS(") && !refreshed.contains("password"));
        js(web, "scanFromJS");
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result_type", 1).putExtra("result_data", "ticket-4001"));
        String pushed = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(pushed, pushed.startsWith("sendQrCodeToJS(") && pushed.contains("ticket-4001"));
        assertFalse(pushed, pushed.contains("password") || pushed.contains("userAccount"));
    }

    @Test
    public void theETicketIsShownAndSavedToThePhotos() throws Exception {
        Screens.logIn("13800000016", "王妈妈");
        WebView web = socialHome();
        // Robolectric's WebView keeps no frame (its engine sets it); on a phone it fills its parent
        View frame = (View) web.getParent();
        for (String edge : new String[]{"mRight", "mBottom"}) {
            Field field = View.class.getDeclaredField(edge);
            field.setAccessible(true);
            field.setInt(web, edge.equals("mRight") ? frame.getWidth() : frame.getHeight());
        }
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        js(web, "saveQRCodeFromJS", new JSONObject().put("courseid", 4001).toString());
        Screens.shown("电子票");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void theETicketOfAPageNotYetDrawnOpensWithoutACrash() throws Exception {
        Screens.logIn("13800000017", "王妈妈");
        WebView web = socialHome();
        // the web view has no size yet, so no picture of it can be made
        js(web, "saveQRCodeFromJS", new JSONObject().put("courseid", 4001).toString());
        Screens.shown("电子票");
    }

    @Test
    public void anAlipayPaymentThatDoesNotPayIsNotReportedToThePage() throws Exception {
        Screens.logIn("13800000015", "王妈妈");
        WebView web = socialHome();
        boolean[] answered = {false};
        EventUpdateListener notPaid = event -> answered[0] = true;
        EventCenter.addEventUpdateListener(Source.ALIPAY_FAIL, notPaid);
        try {
            // the served Alipay SDK runs the order string that the site signed; no Alipay is on the phone
            js(web, "aliPayFromJS", new JSONObject().put("signParams",
                    "out_trade_no=9001&total_amount=50.0&subject=test&sign=unsigned").toString());
            waitFor(() -> answered[0]);
        } finally {
            EventCenter.removeListener(Source.ALIPAY_FAIL, notPaid);
        }
        assertFalse(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("paySucceedToJS("));
    }
}
