package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velvodex.music.HfMediaService;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home classes: channels and courses, the course page with its lessons, buying a course, class audio. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void aCourseIsFoundBoughtAndPaid() throws Exception {
        PaymentApps.installWeChat();
        Screens.logIn("13400000001", "王妈妈");
        HomeClassActivity channels = Screens.open(HomeClassActivity.class);
        View list = channels.findViewById(R.id.lv_home_class);
        waitFor(() -> Screens.withText(list, "亲子阅读") != null && Screens.withText(list, "绘本故事") != null);
        Screens.tapInRowOf((AdapterView<?>) list, "绘本故事", R.id.ll_home_class_item1);

        Intent course = Screens.started(HomeClassroomDetailActivity.class);
        assertEquals(5101, course.getIntExtra("courseId", 0));
        HomeClassroomDetailActivity page = Screens.open(HomeClassroomDetailActivity.class, course);
        waitFor(() -> Screens.withText(page.getWindow().getDecorView(), "小熊的一天") != null);

        Screens.tap(page, R.id.llayout_sign_up);
        Intent payIntent = Screens.started(PayActivity.class);
        assertEquals(7, payIntent.getIntExtra("fromType", 0));
        assertEquals(990, payIntent.getIntExtra("orderPrice", 0));
        String orderId = payIntent.getStringExtra("orderId");
        assertFalse(CommerceHandlers.order(orderId).paid);
        PayActivity pay = Screens.open(PayActivity.class, payIntent);
        assertEquals("¥9.90", ((TextView) pay.findViewById(R.id.tv_ticket_price)).getText().toString());
        PaymentApps.weChatPays(orderId);
        Screens.shown("购买课程成功");

        // bought: a second order is refused
        Screens.tap(page, R.id.llayout_sign_up);
        waitFor(() -> "当前课程已经购买过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classAudioPlaysThroughTheMediaService() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayActivity.class)
                .putExtra("Title", "绘本故事").putExtra("Uri", "https://res.app.example/audio/5201.mp3")
                .putExtra("Author", "张老师").putExtra("Name", "小熊的一天").putExtra("Icon", "")
                .putExtra("Announcer", "张老师").putExtra("Descript", "第一课");
        MusicPlayActivity player = Screens.open(MusicPlayActivity.class, intent);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HfMediaService.class.getName(), service.getComponent().getClassName());
        assertEquals("https://res.app.example/audio/5201.mp3", service.getStringExtra("uri"));
        assertEquals("描述:第一课", ((TextView) player.findViewById(R.id.tv_descript)).getText().toString());

        Screens.tap(player, R.id.ib_play);
        assertFalse(TokenUtils.get().isMediaIsPlay());
    }
}
