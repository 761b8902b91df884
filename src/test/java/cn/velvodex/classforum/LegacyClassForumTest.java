package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cn.velvodex.activity.FragmentHost;

import cn.velvodex.dao.ClassBatchDao;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.PraiseManager;
import cn.velvodex.dao.model.BatchCommentModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactSchoolModel;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.Source;
import cn.velvodex.event.parse.ClassBatchsParse;
import cn.velvodex.event.parse.ClassCommentAndDeleteParser;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.utils.TokenUtils;

import com.velvodex.activity.ClassPublicPtoActivity;
import com.velvodex.activity.R;
import com.velvodex.activity.fragment.ClassSocialFragment;
import com.velvodex.event.parse.PublishClassPtoParse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/**
 * The older, socket-based class forum: its feed kept in the local tables, praising, commenting
 * and deleting a batch (the requests of PraiseManager and ClassCommentAndDeleteParser), its feed
 * tab and its publish screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyClassForumTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private ServerState.Account me;

    /** Signs in as a member of class 601, whose teacher posted a batch, and loads the feed. */
    private PhotoHandlers.Batch feedWithTeachersBatch() throws Exception {
        me = PhotoStandIns.signIn("13800000041", "吴妈妈");
        TokenUtils.get().setClassId(601);
        ServerState.Account teacher = PhotoStandIns.otherAccount("13800000042", "郑老师");
        PhotoHandlers.Batch batch = store().addBatch(601, teacher, "运动会");
        batch.photoIds.add(9311);
        ClassBatchsParse.getInstance(app).onRefreshData();
        ClassBatchDao batches = DaoFactory.getClassBatchDao(app);
        waitFor(() -> batches.isHasIdInTable(batch.batchId)
                && DaoFactory.getBatchPhotoDao(app).getPhotoByPhotoId(9311) != null);
        assertEquals("运动会", batches.getClassBatchByBathchId(batch.batchId).getDescription());
        return batch;
    }

    @Test
    public void feedBatchIsPraisedOnceAndCommented() throws Exception {
        PhotoHandlers.Batch batch = feedWithTeachersBatch();
        AtomicReference<ClassBatchModel> praised = new AtomicReference<>();
        EventCenter.addEventUpdateListener(Source.CLASS_BATCH_PRAISE_SUCCESS, event -> praised.set((ClassBatchModel) event.getObject()));
        PraiseManager.getInstance(app).praiseBatchReq(batch.batchId, 1);
        waitFor(() -> praised.get() != null);
        assertEquals(1, praised.get().getPraiseNumber());
        PraiseManager.getInstance(app).praiseBatchReq(batch.batchId, 1);
        waitFor(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, batch.praisers.size());

        AtomicReference<BatchCommentModel> commented = new AtomicReference<>();
        EventCenter.addEventUpdateListener(Source.CLASS_BATCH_COMMENT, event -> commented.set((BatchCommentModel) event.getObject()));
        ClassCommentAndDeleteParser.getInstance(app).commentPhotoReq(batch.batchId, "加油");
        waitFor(() -> commented.get() != null);
        assertEquals("加油", batch.comments.get(0).content);
        assertEquals("吴妈妈", batch.comments.get(0).senderName);
        assertEquals(1, DaoFactory.getBatchCommentDao(app).getBatchCommentList(batch.batchId).size());
    }

    @Test
    public void twoCommentsSentTogetherKeepTheirOwnTexts() throws Exception {
        PhotoHandlers.Batch batch = feedWithTeachersBatch();
        ClassCommentAndDeleteParser parser = ClassCommentAndDeleteParser.getInstance(app);
        parser.commentPhotoReq(batch.batchId, "加油");
        parser.commentPhotoReq(batch.batchId, "真棒");
        waitFor(() -> DaoFactory.getBatchCommentDao(app).getBatchCommentList(batch.batchId).size() == 2);
        Set<String> texts = new HashSet<>();
        for (BatchCommentModel comment : DaoFactory.getBatchCommentDao(app).getBatchCommentList(batch.batchId)) {
            texts.add(comment.getContent());
        }
        assertEquals(new HashSet<>(Arrays.asList("加油", "真棒")), texts);
    }

    @Test
    public void onlyItsSenderDeletesABatch() throws Exception {
        PhotoHandlers.Batch teachers = feedWithTeachersBatch();
        ClassCommentAndDeleteParser parser = ClassCommentAndDeleteParser.getInstance(app);
        parser.DeleteBatchReq(teachers.batchId);
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(store().batch(teachers.batchId) != null);

        PhotoHandlers.Batch mine = store().addBatch(601, me, "我的");
        ClassBatchsParse.getInstance(app).onRefreshData();
        waitFor(() -> DaoFactory.getClassBatchDao(app).isHasIdInTable(mine.batchId));
        AtomicReference<Integer> deleted = new AtomicReference<>();
        EventCenter.addEventUpdateListener(Source.CLASS_BATCH_DELETE, event -> deleted.set((Integer) event.getObject()));
        parser.DeleteBatchReq(mine.batchId);
        waitFor(() -> deleted.get() != null);
        assertNull(store().batch(mine.batchId));
        assertFalse(DaoFactory.getClassBatchDao(app).isHasIdInTable(mine.batchId));
    }

    @Test
    public void feedTabShowsTheClassBatches() throws Exception {
        me = PhotoStandIns.signIn("13800000044", "卫妈妈");
        TokenUtils.get().setClassId(601);
        PhotoHandlers.Batch batch = store().addBatch(601, PhotoStandIns.otherAccount("13800000045", "蒋老师"), "植树节");
        batch.photoIds.add(9312);
        Activity host = Screens.open(FragmentHost.class, FragmentHost.showing(ClassSocialFragment.class));
        ListView feed = host.findViewById(R.id.class_home_frament_pullToZoomListView);
        waitFor(() -> feed.getAdapter().getCount() - feed.getHeaderViewsCount() - feed.getFooterViewsCount() == 1);
        Screens.layout(host.getWindow().getDecorView());
        Screens.text(feed, "植树节");
        Screens.text(feed, "蒋老师");
    }

    @Test
    public void olderPublishScreenPostsTextAndPhotoToTheChosenClass() throws Exception {
        me = PhotoStandIns.signIn("13800000043", "褚妈妈");
        ArrayList<String> picked = new ArrayList<>();
        File photo = new File(app.getCacheDir(), "kite.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        picked.add(photo.getPath());
        ClassPublicPtoActivity publish = Screens.open(ClassPublicPtoActivity.class,
                new Intent(app, ClassPublicPtoActivity.class).putStringArrayListExtra("imgList", picked));

        // the school and class pickers answer
        ContactSchoolModel school = new ContactSchoolModel();
        school.setSchoolId(501);
        school.setSchoolName("向日葵幼儿园");
        publish.findViewById(R.id.tv_select_school).performClick();
        Intent pickSchool = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(publish).receiveResult(pickSchool, Activity.RESULT_OK, new Intent().putExtra("ContactSchoolModel", school));
        ContactClassModel schoolClass = new ContactClassModel();
        schoolClass.setClassId(601);
        schoolClass.setClassName("小一班");
        schoolClass.setSchoolId(501);
        publish.findViewById(R.id.textview).performClick();
        Intent pickClass = Shadows.shadowOf(publish).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(publish).receiveResult(pickClass, Activity.RESULT_OK, new Intent().putExtra("ClassNameModel", schoolClass));

        ((EditText) publish.findViewById(R.id.class_pulibc_editText_intro)).setText("放风筝");
        waitFor(() -> {
            Screens.press(publish.getWindow().getDecorView(), "发布");
            return !store().batchesBefore(601, Integer.MAX_VALUE, 10).isEmpty();
        });
        PhotoHandlers.Batch batch = store().batchesBefore(601, Integer.MAX_VALUE, 10).get(0);
        assertEquals("放风筝", batch.description);
        assertEquals(me.id, batch.senderId);
        waitFor(() -> batch.photoIds.size() == 1);
    }

    @Test
    public void aBatchWithAPhotoTheUploadLostIsNotPublished() throws Exception {
        me = PhotoStandIns.signIn("13800000046", "沈妈妈");
        store().failedCallbackFor = "lost.jpg";
        ClassBatchModel batch = new ClassBatchModel();
        batch.setDescription("春游");
        batch.setSenderId(me.id);
        batch.setClassId(601);
        batch.setSendState(2);
        batch.setId(DaoFactory.getClassBatchDao(app).addClassBatch(batch));
        List<ClassPhotoModel> photos = new ArrayList<>();
        for (String name : new String[]{"kept.jpg", "lost.jpg"}) {
            ClassPhotoModel photo = new ClassPhotoModel();
            photo.setUploadUrl(PhotoStandIns.photoFile(app.getCacheDir(), name).getPath());
            photo.setNativeClassBatchId(batch.getId());
            photo.setSendState(PhotoState.SENDING.value());
            photo.setId(DaoFactory.getBatchPhotoDao(app).updateAndAddPhoto(photo));
            photos.add(photo);
        }
        batch.setPhotoList(photos);

        PublishClassPtoParse.getInstance(app).publishClassPhotos(batch, true, 0, false, 0);
        waitFor(() -> DaoFactory.getClassBatchDao(app).getClassBatchModelById(batch.getId()).getSendState() != 3);
        assertEquals(2, DaoFactory.getClassBatchDao(app).getClassBatchModelById(batch.getId()).getSendState());
        assertTrue(store().batchesBefore(601, Integer.MAX_VALUE, 10).isEmpty());
        assertEquals(PhotoState.FAIL.value(), DaoFactory.getBatchPhotoDao(app).getPhotoById(photos.get(1).getId()).getSendState());
    }
}
