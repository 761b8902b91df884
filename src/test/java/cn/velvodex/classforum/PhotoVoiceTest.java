package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.velvodex.activity.BabyMonthBigPhotoActivity;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.model.BabyMonthInfo;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.utils.res.ResManager;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A voice note recorded on a baby-book photo, sent to the server, and played back from there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoVoiceTest.Microphone.class)
public class PhotoVoiceTest {

    static final byte[] VOICE = "#!AMR\n what was said".getBytes(StandardCharsets.UTF_8);

    /** The phone's microphone: what it hears is in the recorder's file once recording stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), VOICE);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void recordedVoiceIsSentAndPlaysBack() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000101", "郑妈妈");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(me.id));
        int photoId = store().upload("album", "album/swing.jpg", "swing".getBytes(StandardCharsets.UTF_8), vars);
        List<BabyPhotoInfoModel> month = Screens.thisMonthsPhotos();

        Intent big = new Intent(RuntimeEnvironment.getApplication(), BabyMonthBigPhotoActivity.class)
                .putExtra("info", new BabyMonthInfo(1, month));
        BabyMonthBigPhotoActivity view = Screens.open(BabyMonthBigPhotoActivity.class, big);
        View voiceBar = view.findViewById(R.id.voice_ll);
        assertEquals(View.INVISIBLE, voiceBar.getVisibility());

        // menu, "照片录音": hold the button two seconds and let go on it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        view.findViewById(R.id.iv_right_btn).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_record_pic).performClick();
        PopupWindow recorder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View hold = recorder.getContentView().findViewById(R.id.ll_record_pic);
        touch(hold, MotionEvent.ACTION_DOWN);
        idleMainLooper(2, TimeUnit.SECONDS);
        touch(hold, MotionEvent.ACTION_UP);
        Screens.dialog("播放录音").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> store().voiceOf(photoId) != 0);
        int voiceId = store().voiceOf(photoId);
        assertArrayEquals(VOICE, store().resource(voiceId).bytes);
        waitFor(() -> voiceBar.getVisibility() == View.VISIBLE);

        // the voice icon plays the note the server keeps
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        view.findViewById(R.id.voice_icon_iv).performClick();
        idleMainLooper();
        assertTrue(played.contains(DataSource.toDataSource(ResManager.VOC_SERVER_URL + ResManager.getImageEncId(voiceId))));
    }
}
