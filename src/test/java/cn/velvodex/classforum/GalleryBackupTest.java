package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Switch;

import cn.velvodex.MyApp;
import cn.velvodex.activity.UploadOssSetActivity;
import cn.velvodex.babybook.dao.AlbumPhoto;
import cn.velvodex.stubserver.ServerState;

import com.velvodex.activity.R;
import com.velvodex.activity.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The phone's gallery backed up to my private album once the backup is switched on for wifi. */
@RunWith(RobolectricTestRunner.class)
public class GalleryBackupTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void galleryPhotoGoesUpOnWifiIntoMyBook() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000091", "吴妈妈");
        PhoneGallery gallery = PhoneGallery.install();
        File photo = PhotoStandIns.photoFile(RuntimeEnvironment.getApplication().getCacheDir(), "park.jpg");
        gallery.add(photo, "Camera", System.currentTimeMillis());
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // settings, then the backup's own page: its wifi switch starts off
        SetActivity settings = Screens.open(SetActivity.class, null);
        settings.findViewById(R.id.set_rel_photo_sync).performClick();
        UploadOssSetActivity backup = Screens.next(settings, UploadOssSetActivity.class);
        Switch wifi = backup.findViewById(R.id.wifi_toggle_btn);
        assertEquals(false, wifi.isChecked());
        wifi.performClick();

        waitFor(() -> store().book(me.id).size() == 1);
        int photoId = store().book(me.id).get(0).photoId;
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store().resource(photoId).bytes);
        // the phone keeps what went up, so the photo goes up once
        waitFor(() -> MyApp.getmDaoSession().getAlbumPhotoDao().loadAll().size() == 1);
        List<AlbumPhoto> backedUp = MyApp.getmDaoSession().getAlbumPhotoDao().loadAll();
        assertEquals(photoId, backedUp.get(0).getOssId());
        assertEquals(me.id, backedUp.get(0).getUserId());
    }
}
