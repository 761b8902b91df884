package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.velvodex.activity.BabyActivity;
import cn.velvodex.activity.BabyPublicPtoActivity;
import cn.velvodex.activity.ClipImageActivity;
import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.activity.fragment.GrowthFragment;
import cn.velvodex.classforum.activity.PublishPhotoActivity;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.new_select_photo.SelectPhotoActivity;
import cn.velvodex.view.new_select_photo.ShowPhotosActivity;
import cn.velvodex.view.selectimg.ImageBrowser;
import cn.velvodex.view.selectimg.SelectImgGridViewActivity;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Picking photos for a post (the camera, the gallery), and taking one out again before posting. */
@RunWith(RobolectricTestRunner.class)
public class PickPhotosTest {

    @Before
    public void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The baby book of a verified parent, from the growth tab, with its photo menu open. */
    private static BabyActivity babyBookMenu(String mobile) throws Exception {
        ServerState.Account me = PhotoStandIns.signIn(mobile, "钱妈妈");
        me.level = 2;
        PhotoStandIns.logIn(me);
        waitFor(() -> TokenUtils.get().getUserLevel() == 2);
        HomePageActivity home = Screens.home();
        Screens.fragment(home, GrowthFragment.class).getView().findViewById(R.id.tv_tab_album).performClick();
        BabyActivity book = Screens.next(home, BabyActivity.class);
        book.getRightImg().performClick();
        idleMainLooper();
        return book;
    }

    private static void menuItem(int id) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(id).performClick();
        idleMainLooper();
    }

    /** Hands the result a finished screen set to the screen that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idleMainLooper();
    }

    @Test
    public void cameraShotGoesToTheBooksPublishPage() throws Exception {
        BabyActivity book = babyBookMenu("13800000111");
        menuItem(R.id.ll_camera);
        ShadowActivity.IntentForResult shot = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.velvodex.activity.fileprovider", output.getAuthority());

        // the camera app writes its picture into the file shared (file_paths: "external" is the
        // external storage), and answers OK
        File shared = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        assertTrue(shared.isFile());
        byte[] picture = "a picture of the sea".getBytes(StandardCharsets.UTF_8);
        Files.write(shared.toPath(), picture);
        shadowOf(book).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idleMainLooper();

        Intent publish = shadowOf(book).getNextStartedActivity();
        assertEquals(BabyPublicPtoActivity.class.getName(), publish.getComponent().getClassName());
        List<String> picked = publish.getStringArrayListExtra("imgList");
        assertEquals(1, picked.size());
        assertArrayEquals(picture, Files.readAllBytes(new File(picked.get(0)).toPath()));
    }

    @Test
    public void galleryPicksGoToTheBooksPublishPageInOrder() throws Exception {
        PhoneGallery gallery = PhoneGallery.install();
        long now = System.currentTimeMillis();
        File older = jpeg("older.jpg");
        File newer = jpeg("newer.jpg");
        gallery.add(older, "Camera", now - 60_000);
        gallery.add(newer, "Camera", now);
        BabyActivity book = babyBookMenu("13800000112");
        menuItem(R.id.ll_gallery);

        // the albums of the phone, then the pictures of "Camera", newest first
        SelectPhotoActivity albums = Screens.next(book, SelectPhotoActivity.class);
        ListView albumList = albums.findViewById(R.id.select_img_fragment_listview);
        assertEquals(1, albumList.getAdapter().getCount());
        albumList.performItemClick(null, 0, 0);
        SelectImgGridViewActivity pictures = Screens.next(albums, SelectImgGridViewActivity.class);
        GridView grid = pictures.findViewById(R.id.select_img_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // the older one first, then the newer one
        grid.getAdapter().getView(1, null, grid).performClick();
        grid.getAdapter().getView(0, null, grid).performClick();
        pictures.findViewById(R.id.top_layout_right_view).performClick();
        ImageBrowser browser = Screens.next(pictures, ImageBrowser.class);
        browser.findViewById(R.id.top_layout_right_view).performClick();

        returnResult(pictures, browser);
        returnResult(albums, pictures);
        returnResult(book, albums);
        Intent publish = shadowOf(book).getNextStartedActivity();
        assertEquals(BabyPublicPtoActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(Arrays.asList(older.getPath(), newer.getPath()), publish.getStringArrayListExtra("imgList"));
    }

    @Test
    public void cropButtonPutsTheCutPictureInPlaceOfThePickedOne() throws Exception {
        File picked = jpeg("whole.jpg");
        PhoneGallery.install().add(picked, "Camera", System.currentTimeMillis());
        BabyActivity book = babyBookMenu("13800000114");
        menuItem(R.id.ll_gallery);
        SelectPhotoActivity albums = Screens.next(book, SelectPhotoActivity.class);
        ((ListView) albums.findViewById(R.id.select_img_fragment_listview)).performItemClick(null, 0, 0);
        SelectImgGridViewActivity pictures = Screens.next(albums, SelectImgGridViewActivity.class);
        GridView grid = pictures.findViewById(R.id.select_img_gridview);
        grid.getAdapter().getView(0, null, grid).performClick();
        pictures.findViewById(R.id.top_layout_right_view).performClick();
        ImageBrowser browser = Screens.next(pictures, ImageBrowser.class);

        // the crop button opens the crop screen on the picture shown, and its cut comes back instead
        browser.findViewById(R.id.cut).performClick();
        ClipImageActivity clip = Screens.next(browser, ClipImageActivity.class);
        assertEquals(picked.getPath(), clip.getIntent().getStringExtra(ClipImageActivity.KEY_PATH));
        Screens.press(clip.getWindow().getDecorView(), "确定");
        returnResult(browser, clip);
        browser.findViewById(R.id.top_layout_right_view).performClick();
        String cut = shadowOf(clip).getResultIntent().getStringExtra(ClipImageActivity.KEY_CROP_IMAGE);
        assertNotEquals(picked.getPath(), cut);
        assertEquals(Arrays.asList(cut), shadowOf(browser).getResultIntent().getStringArrayListExtra("img_list"));
    }

    @Test
    public void previewTakesAPickedPhotoOutOfTheClassPost() throws Exception {
        PhotoStandIns.signIn("13800000113", "孙老师");
        PublishPhotoActivity post = Screens.open(PublishPhotoActivity.class, null);
        GridView grid = post.findViewById(R.id.class_send_publish_gridView);
        // the add cell opens the photo menu; the gallery answers with two pictures
        grid.performItemClick(grid, 0, 0);
        menuItem(R.id.ll_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(SelectPhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(jpeg("a.jpg").getPath(), jpeg("b.jpg").getPath()));
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("img_list", picked));
        idleMainLooper();
        assertEquals(3, grid.getAdapter().getCount());
        String first = (String) grid.getAdapter().getItem(0);
        String second = (String) grid.getAdapter().getItem(1);

        grid.performItemClick(grid, 0, 0);
        ShowPhotosActivity preview = Screens.next(post, ShowPhotosActivity.class);
        preview.findViewById(R.id.iv_del_photo).performClick();
        idleMainLooper();
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(second, grid.getAdapter().getItem(0));
        assertNotEquals(first, second);
    }
}
