package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.velvodex.activity.BabyMonthBigPhotoActivity;
import cn.velvodex.activity.BabyMonthDescription;
import cn.velvodex.activity.fragment.BuyFlowerFragment;
import cn.velvodex.base.BaseActivity;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.model.BabyMonthInfo;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.view.photoView.PhotoView;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A baby-book photo described on its page, then deleted from the big photo view. */
@RunWith(RobolectricTestRunner.class)
public class BabyPhotoViewTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The big photo screen, showing the one photo that a newly signed-in account put into its book. */
    private static BabyMonthBigPhotoActivity bigPhotoOfANewAccount(String mobile, String name, String photo) throws Exception {
        ServerState.Account me = PhotoStandIns.signIn(mobile, name);
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(me.id));
        store().upload("album", "album/" + photo + ".jpg", photo.getBytes(StandardCharsets.UTF_8), vars);
        Intent big = new Intent(RuntimeEnvironment.getApplication(), BabyMonthBigPhotoActivity.class)
                .putExtra("info", new BabyMonthInfo(1, Screens.thisMonthsPhotos()));
        return Screens.open(BabyMonthBigPhotoActivity.class, big);
    }

    @Test
    public void photoIsDescribedThenDeletedFromTheBook() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000081", "韩妈妈");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(me.id));
        int photoId = store().upload("album", "album/bike.jpg", "bike".getBytes(StandardCharsets.UTF_8), vars);
        List<BabyPhotoInfoModel> month = Screens.thisMonthsPhotos();
        BabyPhotoInfoModel photo = month.get(0);

        Intent describe = new Intent(RuntimeEnvironment.getApplication(), BabyMonthDescription.class).putExtra("info", photo);
        BabyMonthDescription description = Screens.open(BabyMonthDescription.class, describe);
        ((EditText) description.findViewById(R.id.baby_month_description)).setText("第一次骑车");
        Screens.press(description.getWindow().getDecorView(), description.getString(R.string.baby_month_reght));
        waitFor(() -> "第一次骑车".equals(store().book(me.id).get(0).comment) && description.isFinishing());

        Intent big = new Intent(RuntimeEnvironment.getApplication(), BabyMonthBigPhotoActivity.class)
                .putExtra("info", new BabyMonthInfo(1, month));
        BabyMonthBigPhotoActivity view = Screens.open(BabyMonthBigPhotoActivity.class, big);
        view.findViewById(R.id.iv_right_btn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_delete_pic).performClick();
        Screens.dialog("确定删除该照片").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> store().book(me.id).isEmpty());
        waitFor(view::isFinishing);
        assertTrue(store().book(me.id).isEmpty());
    }

    @Test
    public void withNoFlowersLeftTheFlowerShopOpens() throws Exception {
        BabyMonthBigPhotoActivity view = bigPhotoOfANewAccount("13800000082", "韩爸爸", "kite");
        view.findViewById(R.id.class_social_rel_detail).performClick();
        Screens.dialog("小红花余额不足").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent shop = shadowOf(view).getNextStartedActivity();
        Screens.fragment(Screens.open(BaseActivity.class, shop), BuyFlowerFragment.class);
    }

    @Test
    public void aLongPressOnThePhotoOpensTheVoiceRecorder() throws Exception {
        BabyMonthBigPhotoActivity view = bigPhotoOfANewAccount("13800000083", "韩奶奶", "ball");
        PhotoView photo = Screens.find(view.getWindow().getDecorView(), PhotoView.class);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(recorder != null && recorder.isShowing()
                && recorder.getContentView().findViewById(R.id.class_social_item_dismiss) != null);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aDoubleTapZoomsTheBigPhoto() throws Exception {
        BabyMonthBigPhotoActivity view = bigPhotoOfANewAccount("13800000084", "韩爷爷", "swing");
        PhotoView photo = Screens.find(view.getWindow().getDecorView(), PhotoView.class);
        // the photo as it arrives from the server, on a screen tall enough to show it
        photo.setImageBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        waitFor(() -> photo.getHeight() > 0);
        float[] before = new float[9];
        photo.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        for (long t : new long[] {now, now + 100}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        float[] after = new float[9];
        photo.getImageMatrix().getValues(after);
        assertEquals(2 * before[Matrix.MSCALE_X], after[Matrix.MSCALE_X], 0.01f);
    }
}
