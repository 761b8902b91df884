package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import cn.velvodex.activity.BabyActivity;
import cn.velvodex.activity.BabyMonthActivity;
import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.activity.fragment.GrowthFragment;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.stubserver.ServerState;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The baby book tab: the growth timeline, and the book by month with its photos. */
@RunWith(RobolectricTestRunner.class)
public class BabyBookTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A photo uploaded to my private album, which files it into my baby book. */
    private static int albumPhoto(ServerState.Account me, String name, long takenMs) {
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(me.id));
        vars.put("x:imagetime", String.valueOf(takenMs / 1000));
        return store().upload("album", "album/" + name, name.getBytes(StandardCharsets.UTF_8), vars);
    }

    @Test
    public void timelineShowsWhatIPublished() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000021", "孙妈妈");
        store().addBatch(601, me, "第一次画画").photoIds.add(albumPhoto(me, "draw.jpg", System.currentTimeMillis()));

        HomePageActivity home = Screens.home();
        GrowthFragment growth = Screens.fragment(home, GrowthFragment.class);
        waitFor(() -> {
            Screens.layout(growth.getView());
            return !Screens.texts(growth.getView(), "第一次画画").isEmpty();
        });
    }

    @Test
    public void bookShowsItsMonthAndTheMonthItsPhotos() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000022", "周妈妈");
        long now = System.currentTimeMillis();
        albumPhoto(me, "one.jpg", now - 60_000);
        albumPhoto(me, "two.jpg", now);

        HomePageActivity home = Screens.home();
        GrowthFragment growth = Screens.fragment(home, GrowthFragment.class);
        growth.getView().findViewById(R.id.tv_tab_album).performClick();
        BabyActivity book = Screens.next(home, BabyActivity.class);
        ViewPager months = book.findViewById(R.id.view_pager);
        waitFor(() -> months.getAdapter() != null && months.getAdapter().getCount() == 1);
        Screens.layout(book.getWindow().getDecorView());
        Calendar today = Calendar.getInstance();
        String title = today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月";
        assertFalse(Screens.texts(months, title).isEmpty());

        months.findViewById(R.id.baby_home_item_img).performClick();
        BabyMonthActivity month = Screens.next(book, BabyMonthActivity.class);
        waitFor(() -> DaoFactory.getBabyPhoto(month)
                .getPhotoListByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).size() == 2);
        ListView photos = month.findViewById(R.id.baby_month_ListView);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() - photos.getHeaderViewsCount() >= 1);
        assertEquals(2, DaoFactory.getBabyPhoto(month).getPhotoListByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).size());
    }
}
