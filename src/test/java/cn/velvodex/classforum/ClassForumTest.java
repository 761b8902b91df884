package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.activity.fragment.ClassFragment;
import cn.velvodex.activity.fragment.ClassPublishFragment;
import cn.velvodex.classforum.dao.BatchEntity;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.utils.TokenUtils;

import com.hwangjr.rxbus.RxBus;
import com.velvodex.activity.R;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** The class forum tab: the feed of the user's classes, and publishing text and photos to it. */
@RunWith(RobolectricTestRunner.class)
public class ClassForumTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static List<BatchEntity> shown(ClassFragment forum) {
        RecyclerView list = forum.getView().findViewById(R.id.rv);
        Screens.layout(forum.getView());
        List<BatchEntity> items = ((PagedListAdapter<BatchEntity, ?>) list.getAdapter()).getCurrentList();
        return items == null ? Collections.emptyList() : items;
    }

    @Test
    public void feedShowsTheClassBatchesNewestFirst() throws Exception {
        PhotoStandIns.signIn("13800000001", "王妈妈");
        ServerState.Account teacher = PhotoStandIns.otherAccount("13800000002", "李老师");
        store().addBatch(601, teacher, "春游照片").photoIds.add(9311);
        store().addBatch(601, teacher, "今天的午饭");

        HomePageActivity home = Screens.home();
        ClassFragment forum = Screens.fragment(home, ClassFragment.class);
        waitFor(() -> shown(forum).size() == 2);

        assertEquals("今天的午饭", shown(forum).get(0).getBatchDesc());
        assertEquals("李老师", shown(forum).get(1).getSenderName());
        assertFalse(Screens.texts(forum.getView(), "今天的午饭").isEmpty());
    }

    @Test
    public void publishedTextAndPhotoListInTheClassFeed() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000003", "张爸爸");
        // the class chosen the last time
        TokenUtils.get().setClassId(601);
        TokenUtils.get().setLastClassName("向日葵幼儿园-小一班");
        File photo = PhotoStandIns.photoFile(RuntimeEnvironment.getApplication().getCacheDir(), "lunch.jpg");

        HomePageActivity home = Screens.home();
        ClassFragment forum = Screens.fragment(home, ClassFragment.class);
        Screens.pressImageAction(forum.getView());
        XPageActivity page = Screens.next(home, PageConfig.getInstance().getContainActivityClazz());
        ClassPublishFragment publish = Screens.fragment(page, ClassPublishFragment.class);

        // the add-photo cell, then the system picker's answer
        Screens.layout(publish.getView());
        publish.getView().findViewById(R.id.iv_select_pic).performClick();
        idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleMainLooper();

        ((EditText) publish.getView().findViewById(R.id.edit_desc)).setText("今天的午饭很好吃");
        Screens.press(publish.getView(), page.getString(R.string.publish));

        waitFor(() -> !store().batchesBefore(601, Integer.MAX_VALUE, 10).isEmpty() && page.isFinishing());
        PhotoHandlers.Batch batch = store().batchesBefore(601, Integer.MAX_VALUE, 10).get(0);
        assertEquals("今天的午饭很好吃", batch.description);
        assertEquals(me.id, batch.senderId);
        assertEquals(1, batch.photoIds.size());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), store().resource(batch.photoIds.get(0)).bytes);
        // the feed reloads on the publish's MSG_REFRESH
        waitFor(() -> shown(forum).size() == 1);
        assertEquals(batch.batchId, shown(forum).get(0).getBatchId());
    }

    @Test
    public void failedUploadPublishesNothing() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000004", "赵妈妈");
        TokenUtils.get().setClassId(601);
        TokenUtils.get().setLastClassName("向日葵幼儿园-小一班");
        // the token service refuses this account from now on
        me.password = "changed elsewhere";
        File photo = PhotoStandIns.photoFile(RuntimeEnvironment.getApplication().getCacheDir(), "slide.jpg");

        HomePageActivity home = Screens.home();
        Screens.pressImageAction(Screens.fragment(home, ClassFragment.class).getView());
        XPageActivity page = Screens.next(home, PageConfig.getInstance().getContainActivityClazz());
        ClassPublishFragment publish = Screens.fragment(page, ClassPublishFragment.class);
        Screens.layout(publish.getView());
        publish.getView().findViewById(R.id.iv_select_pic).performClick();
        idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) publish.getView().findViewById(R.id.edit_desc)).setText("滑梯");
        Screens.press(publish.getView(), page.getString(R.string.publish));

        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(store().batchesBefore(0, Integer.MAX_VALUE, 10).isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void emptyFeedShowsNothingUntilABatchIsPublished() throws Exception {
        PhotoStandIns.signIn("13800000005", "钱妈妈");
        ServerState.Account teacher = PhotoStandIns.otherAccount("13800000006", "周老师");
        HomePageActivity home = Screens.home();
        ClassFragment forum = Screens.fragment(home, ClassFragment.class);
        waitFor(() -> Screens.find(forum.getView(), RecyclerView.class).getAdapter() != null);
        Thread.sleep(300);
        assertTrue(shown(forum).isEmpty());

        store().addBatch(601, teacher, "新学期");
        RxBus.get().post("MSG_REFRESH", 0);
        waitFor(() -> shown(forum).size() == 1);
    }
}
