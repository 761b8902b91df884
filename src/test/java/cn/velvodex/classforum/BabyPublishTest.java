package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import cn.velvodex.activity.BabyMonthActivity;
import cn.velvodex.activity.BabyPublicPtoActivity;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.view.new_select_photo.MutipleTouchViewPager;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.new_select_photo.ZoomImageView;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Publishing photos into the baby book, after removing one of the picked photos. */
@RunWith(RobolectricTestRunner.class)
public class BabyPublishTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static String jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    /** The publish screen with two photos picked; the pick screens hand the paths on. */
    private static BabyPublicPtoActivity publishTwoPickedPhotos() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        picked.add(jpeg("a.jpg"));
        picked.add(jpeg("b.jpg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyPublicPtoActivity.class)
                .putStringArrayListExtra("imgList", picked);
        return Screens.open(BabyPublicPtoActivity.class, intent);
    }

    /** One finger on the pager, through the points given as parts of its width, then lifted. */
    private static void drag(MutipleTouchViewPager pager, float... parts) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < parts.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == parts.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, action,
                    parts[i] * pager.getWidth(), pager.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pickedPhotosLessTheRemovedOneGoIntoMyBook() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000051", "冯妈妈");
        BabyPublicPtoActivity publish = publishTwoPickedPhotos();
        GridView grid = publish.findViewById(R.id.class_send_publish_gridView);
        idleMainLooper();

        // preview the first and remove it
        grid.performItemClick(null, 0, 0);
        ShowPhotosActivity preview = Screens.next(publish, ShowPhotosActivity.class);
        preview.findViewById(R.id.iv_del_photo).performClick();
        idleMainLooper();

        Screens.press(publish.getWindow().getDecorView(), publish.getString(R.string.class_public_title_public));
        BabyMonthActivity month = Screens.next(publish, BabyMonthActivity.class);
        waitFor(() -> store().book(me.id).size() == 1);
        Calendar today = Calendar.getInstance();
        waitFor(() -> {
            List<BabyPhotoInfoModel> rows = DaoFactory.getBabyPhoto(month)
                    .getPhotoListByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
            return rows.size() == 1 && rows.get(0).getPhotState() == PhotoState.SUCCESS.value();
        });
        BabyPhotoInfoModel row = DaoFactory.getBabyPhoto(month)
                .getPhotoListByDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).get(0);
        assertEquals(store().book(me.id).get(0).photoId, row.getPhotoId());
    }

    @Test
    public void aZoomedPhotoPannedToItsEdgeSwipesOnToTheNextPhoto() throws Exception {
        BabyPublicPtoActivity publish = publishTwoPickedPhotos();
        idleMainLooper();
        ((GridView) publish.findViewById(R.id.class_send_publish_gridView)).performItemClick(null, 0, 0);
        ShowPhotosActivity preview = Screens.next(publish, ShowPhotosActivity.class);
        MutipleTouchViewPager pager = preview.findViewById(R.id.id_viewpager);
        waitFor(() -> ((ZoomImageView) pager.getChildAt(0)).getDrawable() != null);

        // a double tap zooms the photo, a drag shows its right edge, the next drag turns the page
        drag(pager, 0.5f, 0.5f);
        drag(pager, 0.5f, 0.5f);
        drag(pager, 0.9f, 0.7f, 0.5f, 0.3f, 0.1f);
        drag(pager, 0.9f, 0.7f, 0.5f, 0.3f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
    }
}
