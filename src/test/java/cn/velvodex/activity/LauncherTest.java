package cn.velvodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.velvodex.MyApp;

import com.velvodex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app started as Android starts it: MyApp, then the launcher activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** The launcher's intent, as the home screen sends it. */
    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        return intent;
    }

    /** First run: the guide, its start button on the last page, then the login screen. */
    static LoginActivity walkGuideToLogin() {
        GulideActicity guide = Robolectric.buildActivity(GulideActicity.class, launcherIntent()).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        View start = guide.findViewById(R.id.guide_ib_start);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        LoginActivity login = walkGuideToLogin();
        assertNotNull(login.findViewById(R.id.btnLongin));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterRunGoesThroughSplashToLogin() {
        Robolectric.buildActivity(GulideActicity.class, launcherIntent()).setup();
        GulideActicity again = Robolectric.buildActivity(GulideActicity.class, launcherIntent()).setup().get();
        Intent splash = shadowOf(again).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent login = shadowOf(splashActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.btnLongin));
    }
}
