package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velvodex.activity.HomePageActivity;
import cn.velvodex.activity.PayActivity;
import cn.velvodex.activity.fragment.ClassFragment;
import cn.velvodex.activity.fragment.DownloadListFragment;
import cn.velvodex.classforum.activity.PhotoDetailActivity;
import cn.velvodex.classforum.activity.PhotoGridActvity;
import cn.velvodex.classforum.adapter.BaseViewHolder;
import cn.velvodex.classforum.adapter.BatchListAdapter;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.DownloadFileDao;
import cn.velvodex.dao.model.DownloadFileModel;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.event.Source;
import cn.velvodex.model.PayResultInfoModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;

import com.velvodex.activity.R;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A batch's photo opened full screen from the feed, and what the user does there: save it into
 * the baby book, give its author flowers and see who gave, download its original.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private ServerState.Account me;
    private ServerState.Account teacher;
    private byte[] original;
    private int photoId;

    /** Signs in, has a teacher publish a photo, and opens it from the class feed. */
    private PhotoDetailActivity openTeachersPhoto() throws Exception {
        me = PhotoStandIns.signIn("13800000011", "王妈妈");
        teacher = PhotoStandIns.otherAccount("13800000012", "李老师");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(teacher.id));
        original = "the original photo".getBytes(StandardCharsets.UTF_8);
        photoId = store().upload("classforum", "classforum/lunch.jpg", original, vars);
        store().addBatch(601, teacher, "午饭").photoIds.add(photoId);

        HomePageActivity home = Screens.home();
        ClassFragment forum = Screens.fragment(home, ClassFragment.class);
        RecyclerView list = forum.getView().findViewById(R.id.rv);
        BatchListAdapter rows = (BatchListAdapter) list.getAdapter();
        waitFor(() -> rows.getCurrentList() != null && rows.getCurrentList().size() == 1);
        BaseViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.imgOne).performClick();
        PhotoDetailActivity detail = Screens.next(home, PhotoDetailActivity.class);
        assertEquals("午饭", ((TextView) detail.findViewById(R.id.class_social_comment_ptoDescripton)).getText().toString());
        return detail;
    }

    @Test
    public void photoSavesIntoMyBabyBookOnce() throws Exception {
        PhotoDetailActivity detail = openTeachersPhoto();
        detail.findViewById(R.id.ll_collection_photo).performClick();
        waitFor(() -> "加入成长印记成功".equals(ShadowToast.getTextOfLatestToast()));
        PhotoHandlers.BookPhoto saved = store().book(me.id).get(0);
        assertEquals(photoId, saved.photoId);
        assertEquals(teacher.id, saved.fromUserId);

        detail.findViewById(R.id.ll_collection_photo).performClick();
        waitFor(() -> detail.getString(R.string.already_save_to_baby).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, store().book(me.id).size());
    }

    @Test
    public void flowersGoToThePhotoAndTheRankingShows() throws Exception {
        PhotoDetailActivity detail = openTeachersPhoto();
        store().setFlowers(me.id, 1);
        detail.findViewById(R.id.class_social_rel_detail).performClick();
        TextView givers = detail.findViewById(R.id.class_social_comment_commentusers);
        waitFor(() -> givers.getText().toString().equals("王妈妈(1)"));
        assertEquals(0, store().flowers(me.id));

        // none left: the shop is offered
        detail.findViewById(R.id.class_social_rel_detail).performClick();
        Screens.dialog("小红花余额不足");
    }

    @Test
    public void thePraiseButtonPraisesThePhoto() throws Exception {
        PhotoDetailActivity detail = openTeachersPhoto();
        AtomicReference<HfProtocol.PraisePhotoRes> praised =
                new AtomicReference<>();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_PraisePhotoRes, event -> {
            try {
                praised.set(HfProtocol.PraisePhotoRes.parseFrom(
                        ((PacketEvent) event).getPacket().getBody()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        detail.findViewById(R.id.class_social_comment_photoButton0).performClick();
        waitFor(() -> praised.get() != null);
        assertEquals(photoId, praised.get().getPhotoId());
        assertTrue(praised.get().getResult());
    }

    @Test
    public void freeOriginalDownloadsToMyFiles() throws Exception {
        PhotoDetailActivity detail = openTeachersPhoto();
        detail.findViewById(R.id.btn_buy_photo).performClick();
        DownloadFileDao downloads = DaoFactory.getDownloadFileDao(detail);
        waitFor(() -> {
            DownloadFileModel file = downloads.getDownloadFileByPhotoId(photoId);
            return file != null && file.getDownloadStatus() == DownloadFileDao.STATUS_COMPLETED;
        });
        File file = new File(downloads.getDownloadFileByPhotoId(photoId).getLocalPath());
        assertArrayEquals(original, Files.readAllBytes(file.toPath()));

        // my downloads (a page no menu opens: started with the extras of its container)
        Intent page = new Intent(detail, XPageActivity.class)
                .putExtra(XPageActivity.KEY_PAGE_CLASS, DownloadListFragment.class.getName());
        XPageActivity files = Screens.open(XPageActivity.class, page);
        DownloadListFragment list = Screens.fragment(files, DownloadListFragment.class);
        Screens.layout(list.getView());
        assertEquals("下载成功(1)", ((TextView) list.getView().findViewById(R.id.tv_downloaded)).getText().toString());
        assertTrue(!Screens.texts(list.getView(), file.getName()).isEmpty());
    }

    @Test
    public void paidOriginalDownloadsOnlyOncePaid() throws Exception {
        PhotoDetailActivity detail = openTeachersPhoto();
        store().setPhotoPrice(teacher.id, 300);
        detail.findViewById(R.id.btn_buy_photo).performClick();
        Screens.dialog("原图需支付3.00元").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        PayActivity pay = Screens.next(detail, PayActivity.class);
        String orderId = pay.getIntent().getStringExtra("orderId");
        assertEquals(5, pay.getIntent().getIntExtra("fromType", 0));
        assertEquals(300, pay.getIntent().getIntExtra("orderPrice", 0));
        DownloadFileDao downloads = DaoFactory.getDownloadFileDao(detail);
        assertEquals(null, downloads.getDownloadFileByPhotoId(photoId));

        // the payment service confirms the order (a test's doing), and the app is told so
        PhotoHandlers.markPaid(orderId);
        PayResultInfoModel paid = new PayResultInfoModel();
        paid.setOrderId(orderId);
        paid.setTradeType(1);
        Event event = new Event(Source.PAY_SUCCESS_PHOTO_DOWNLOAD_AGIAN);
        event.setObject(paid);
        EventCenter.dispatch(event);
        waitFor(() -> {
            DownloadFileModel file = downloads.getDownloadFileByPhotoId(photoId);
            return file != null && file.getDownloadStatus() == DownloadFileDao.STATUS_COMPLETED;
        });
        assertTrue(new File(downloads.getDownloadFileByPhotoId(photoId).getLocalPath()).isFile());
    }

    /** The teacher's batch of ten photos in my class's feed, its ninth cell tapped. */
    private HomePageActivity tapTheNinthOfTenPhotos(String myMobile, String teachersMobile, int firstPhotoId) throws Exception {
        me = PhotoStandIns.signIn(myMobile, "王妈妈");
        teacher = PhotoStandIns.otherAccount(teachersMobile, "李老师");
        PhotoHandlers.Batch batch = store().addBatch(601, teacher, "春游");
        for (int i = 0; i < 10; i++) {
            batch.photoIds.add(firstPhotoId + i);
        }
        HomePageActivity home = Screens.home();
        ClassFragment forum = Screens.fragment(home, ClassFragment.class);
        RecyclerView list = forum.getView().findViewById(R.id.rv);
        BatchListAdapter rows = (BatchListAdapter) list.getAdapter();
        waitFor(() -> rows.getCurrentList() != null && rows.getCurrentList().size() == 1);
        BaseViewHolder row = rows.createViewHolder(list, rows.getItemViewType(0));
        rows.bindViewHolder(row, 0);
        GridView cells = row.itemView.findViewById(R.id.photoGridView);
        // the ninth cell of a batch of more than nine opens them all as a grid
        cells.getAdapter().getView(8, null, cells).findViewById(R.id.ctlMore).performClick();
        return home;
    }

    @Test
    public void batchGridSavesThePickedPhotosIntoMyBook() throws Exception {
        HomePageActivity home = tapTheNinthOfTenPhotos("13800000013", "13800000014", 9401);
        PhotoGridActvity grid = Screens.next(home, PhotoGridActvity.class);
        GridView photos = grid.findViewById(R.id.id_gridView);
        assertEquals(10, photos.getAdapter().getCount());
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.id_item_select).performClick();
        photos.getAdapter().getView(9, null, photos).findViewById(R.id.id_item_select).performClick();
        grid.findViewById(R.id.image_pull).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_save_to_baby).performClick();
        waitFor(() -> store().book(me.id).size() == 2);
        assertEquals(teacher.id, store().book(me.id).get(0).fromUserId);
    }

    @Test
    public void aClosedBatchGridToastsNothingWhenAPhotoIsSavedLater() throws Exception {
        HomePageActivity home = tapTheNinthOfTenPhotos("13800000015", "13800000016", 9501);
        // the grid is opened and closed again, then a photo of the batch is saved from its page
        Intent grid = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(PhotoGridActvity.class, grid).setup().pause().stop().destroy();
        PhotoDetailActivity detail = Screens.open(PhotoDetailActivity.class, new Intent(home, PhotoDetailActivity.class)
                .putExtra("comment_classBatchModel", grid.getSerializableExtra("photo")).putExtra("child_position", 0));
        detail.findViewById(R.id.ll_collection_photo).performClick();
        waitFor(() -> "加入成长印记成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast("保存成功"));
    }
}
