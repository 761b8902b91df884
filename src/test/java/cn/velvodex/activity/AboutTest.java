package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.velvodex.activity.fragment.AboutFragment;
import cn.velvodex.base.webview.XPageWebViewFragment;
import cn.velvodex.stubserver.VersionCheckServer;
import cn.velvodex.xutil.app.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvodex.activity.R;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Mine → About: version, service phone, agreement, the guide again, the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private Activity about;

    @Before
    public void openAbout() throws Exception {
        // the version-check address of hf_config reaches the stand-in through the HTTP proxy setting
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(VersionCheckServer.start(0)));
        HomePageActivity home = Screens.open(HomePageActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.home_fragment_me);
        Screens.tapText(home, home.getString(R.string.about_title));
        about = Screens.openedPage(AboutFragment.class);
    }

    @After
    public void stopStandIn() {
        Screens.closeAll();
        VersionCheckServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void showsTheVersionAndOpensThePhoneTheAgreementAndTheGuide() throws Exception {
        assertEquals("版本号：" + AppUtils.getAppVersionName(), ((TextView) about.findViewById(R.id.version)).getText().toString());

        Screens.tapText(about, about.getString(R.string.set_call));
        Intent dial = Screens.started(intent -> Intent.ACTION_DIAL.equals(intent.getAction()));
        assertEquals("tel:" + about.getString(R.string.service_phone_number), dial.getDataString());

        Screens.tapText(about, about.getString(R.string.eula_titile));
        Intent web = Screens.started(intent -> XPageWebViewFragment.class.getName().equals(intent.getStringExtra(XPageActivity.KEY_PAGE_CLASS)));
        assertEquals("https://oss.app.example/app-clause/privacy.html",
                web.getBundleExtra(XPageActivity.KEY_PAGE_ARGS).getString(XPageWebViewFragment.KEY_URL));

        Screens.tapText(about, about.getString(R.string.about_welcome_page));
        assertTrue(Screens.started(GuideAnimationActivity.class).getBooleanExtra(GuideAnimationActivity.ISFROMABOUT, false));
    }

    @Test
    public void updateCheckOffersANewerReleaseAndNothingWhenUpToDate() throws Exception {
        Screens.tapText(about, about.getString(R.string.version_check));
        waitFor(() -> "已经是最新版本，无需升级。".equals(ShadowToast.getTextOfLatestToast()));

        VersionCheckServer.Release release = new VersionCheckServer.Release();
        release.versionCode = AppUtils.getAppVersionCode() + 1;
        release.versionName = "2.0";
        release.log = "新版本";
        VersionCheckServer.publish(release);
        Screens.tapText(about, about.getString(R.string.version_check));
        Screens.shown("软件有新版本，请点确定下载");
    }
}
