package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.velvodex.activity.BabyBookAddTag2PhotoActivity;
import cn.velvodex.activity.BabyMonthByTagActivity;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;

import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Tagging a baby-book photo with a new tag, and browsing the photos of that tag. */
@RunWith(RobolectricTestRunner.class)
public class BabyBookTagTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void photoTaggedWithANewTagListsUnderIt() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000061", "陈妈妈");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(me.id));
        int photoId = store().upload("album", "album/run.jpg", "run".getBytes(StandardCharsets.UTF_8), vars);

        // the tag button of a month's photo opens this page with the photo's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyBookAddTag2PhotoActivity.class)
                .putExtra("photoId", photoId);
        BabyBookAddTag2PhotoActivity tagging = Screens.open(BabyBookAddTag2PhotoActivity.class, intent);
        View tags = tagging.findViewById(R.id.flowlayout);
        waitFor(() -> !Screens.texts(tags, "新建标签").isEmpty());
        Screens.press(tags, "新建标签");
        AlertDialog dialog = Screens.dialog("新建标签");
        Screens.find(dialog.getWindow().getDecorView(), EditText.class).setText("运动会");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !Screens.texts(tags, "运动会").isEmpty());

        Screens.press(tags, "运动会");
        Screens.press(tagging.getWindow().getDecorView(), "完成");
        waitFor(tagging::isFinishing);
        PhotoHandlers.BookPhoto photo = store().book(me.id).get(0);
        assertEquals(1, photo.tags.size());
        int tagId = photo.tags.iterator().next();

        Intent byTag = new Intent(RuntimeEnvironment.getApplication(), BabyMonthByTagActivity.class)
                .putExtra("tagId", tagId).putExtra("title", "运动会");
        BabyMonthByTagActivity list = Screens.open(BabyMonthByTagActivity.class, byTag);
        ListView photos = list.findViewById(R.id.baby_month_ListView);
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() - photos.getHeaderViewsCount() == 1);
    }
}
