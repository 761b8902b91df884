package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.velvodex.activity.fragment.SocialHomeFragment;
import cn.velvodex.activity.fragment.SocialReportFragment;
import cn.velvodex.activity.wxapi.WXPayEntryActivity;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.base.CustomCaptureActivity;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState.Account;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xpage.base.XPageActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
        Account teacher = cn.velvodex.socket.PeerClient.account("13800000013", "李老师");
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
}
