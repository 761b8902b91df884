package cn.velvodex.activity;

import static cn.velvodex.socket.StandInConnection.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.velvodex.activity.fragment.AllSocialClassOrderFragment;
import cn.velvodex.activity.fragment.UnpaidSocialClassOrderFragment;
import cn.velvodex.base.utils.MMKVUtils;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.PacketEvent;
import cn.velvodex.model.LocationCity;
import cn.velvodex.model.SocialClassFeeModel;
import cn.velvodex.model.SocialClassLessonModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.protocol.ProtoIncPB;
import cn.velvodex.socket.PeerClient;
import cn.velvodex.socket.StandInConnection;
import cn.velvodex.stubserver.CommerceHandlers;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState.Account;
import cn.velvodex.utils.DateUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.new_select_photo.SelectPhotoActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velvodex.activity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Social classes: browse and search, details, favourite, a lesson ticket bought and paid, my orders and their details, lesson times published, a comment with a photo, check-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialClassJobsTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The peer orders one ticket of lesson 4101 and the order is paid: its id. */
    private static String paidLessonOrder(PeerClient peer) throws Exception {
        String orderId = lessonOrder(peer);
        CommerceHandlers.notifyPaid(orderId);
        return orderId;
    }

    /** Orders one ticket of lesson 4101 as the peer, unpaid, and returns the order id. */
    private static String lessonOrder(PeerClient peer) throws Exception {
        peer.send(ProtoIncPB.CMD_CreateActivityOrderReq, HfProtocol.CreateActivityOrderReq.newBuilder().setLessonId(4101).setTicketId(1).setTicketCnt(1).build());
        return peer.expect(ProtoIncPB.CMD_CreateActivityOrderRes, HfProtocol.CreateActivityOrderRes.parser()).getOrderId();
    }

    /** Waits for the order row that shows the text on the screen, and taps its view with that id. */
    private static void tapInOrderRow(Activity screen, String text, int viewId) throws InterruptedException {
        View[] label = new View[1];
        waitFor(() -> (label[0] = Screens.withText(screen.getWindow().getDecorView(), text)) != null);
        View row = label[0];
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        row.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapFirst(ListView list) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLessonTicketIsFoundBoughtPaidAndListed() throws Exception {
        PaymentApps.installWeChat();
        Screens.logIn("13300000001", "王妈妈");
        TokenUtils.get().setLastSelectCity("北京市");
        SocialClassActivity classes = Screens.open(SocialClassActivity.class);
        View list = classes.findViewById(R.id.lv_social_class);
        waitFor(() -> Screens.withText(list, "自然探索课") != null && Screens.withText(list, "儿童水彩画") != null);
        Screens.type(classes, R.id.hf_search_list_filter_edit, "水彩");
        Screens.tap(classes, R.id.iv_seach);
        waitFor(() -> Screens.withText(list, "自然探索课") == null && Screens.withText(list, "儿童水彩画") != null);
        Screens.type(classes, R.id.hf_search_list_filter_edit, "自然");
        Screens.tap(classes, R.id.iv_seach);
        waitFor(() -> Screens.withText(list, "自然探索课") != null);
        Screens.tapInRowOf((AdapterView<?>) list, "自然探索课", R.id.ll_item);

        Intent detailIntent = Screens.started(SocialClassroomDetailActivity.class);
        assertEquals(4001, detailIntent.getIntExtra("courseId", 0));
        SocialClassroomDetailActivity detail = Screens.open(SocialClassroomDetailActivity.class, detailIntent);
        TextView favourite = detail.findViewById(R.id.tv_collection);
        waitFor(() -> "收藏".contentEquals(favourite.getText()));
        // the course's 90 minutes
        assertEquals("1.5小时", ((TextView) detail.findViewById(R.id.tv_class_duration)).getText().toString());
        Screens.tap(detail, R.id.llayout_collection);
        waitFor(() -> "已收藏".contentEquals(favourite.getText()));

        Screens.tap(detail, R.id.llayout_sign_up);
        SocialClassSelectTicketActivity tickets = Screens.open(SocialClassSelectTicketActivity.class,
                Screens.started(SocialClassSelectTicketActivity.class));
        tapFirst(tickets.findViewById(R.id.lv_class_hour));
        tapFirst(tickets.findViewById(R.id.lv_ticket_type));
        Screens.tapText(tickets, "下一步");
        SocialClassSignUpInfoActivity summary = Screens.open(SocialClassSignUpInfoActivity.class,
                Screens.started(SocialClassSignUpInfoActivity.class));
        Screens.tapText(summary, "提交订单");
        Intent payIntent = Screens.started(PayActivity.class);
        assertEquals(1, payIntent.getIntExtra("fromType", 0));
        assertEquals(8000, payIntent.getIntExtra("orderPrice", 0));
        String orderId = payIntent.getStringExtra("orderId");
        assertEquals(1, CommerceHandlers.order(orderId).status);
        Screens.open(PayActivity.class, payIntent);
        PaymentApps.weChatPays(orderId);
        Screens.shown("您已支付成功,请到“我的”-“我的订单”中查看");
        assertEquals(5, CommerceHandlers.order(orderId).status);

        SocialClassOrderListActivity orders = Screens.open(SocialClassOrderListActivity.class);
        tapInOrderRow(orders, "带孩子认识身边的植物。", R.id.rl_item);
        SocialClassOrderDetailActivity details = Screens.open(SocialClassOrderDetailActivity.class,
                Screens.started(SocialClassOrderDetailActivity.class));
        TextView course = details.findViewById(R.id.tv_class_name);
        waitFor(() -> "自然探索课".contentEquals(course.getText()));
        assertEquals(orderId, ((TextView) details.findViewById(R.id.tv_order_id)).getText().toString());
    }

    @Test
    public void aTicketPickedForOneLessonIsNotOrderedWithAnotherLesson() throws Exception {
        ArrayList<SocialClassLessonModel> lessons = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            SocialClassFeeModel fee = new SocialClassFeeModel();
            fee.setFeeId(id);
            fee.setFeeLabel("成人票");
            SocialClassLessonModel lesson = new SocialClassLessonModel();
            lesson.setLessonId(4100 + id);
            lesson.setFeeList(new ArrayList<>(List.of(fee)));
            lessons.add(lesson);
        }
        SocialClassSelectTicketActivity tickets = Screens.open(SocialClassSelectTicketActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SocialClassSelectTicketActivity.class)
                        .putExtra("lessonList", lessons).putExtra("className", "自然探索课"));
        ListView lessonList = tickets.findViewById(R.id.lv_class_hour);
        tapFirst(lessonList);
        tapFirst(tickets.findViewById(R.id.lv_ticket_type));
        // another lesson: its ticket is not picked yet
        lessonList.performItemClick(lessonList.getAdapter().getView(1, null, lessonList), 1, 1);
        ShadowLooper.idleMainLooper();
        Screens.tapText(tickets, "下一步");
        assertEquals("请选择要购买的票型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrderListIsPulledForMoreWithoutACrash() throws Exception {
        Screens.logIn("13300000007", "赵妈妈");
        SocialClassOrderListActivity orders = Screens.open(SocialClassOrderListActivity.class);
        AllSocialClassOrderFragment all = null;
        for (Fragment fragment : orders.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AllSocialClassOrderFragment) {
                all = (AllSocialClassOrderFragment) fragment;
            }
        }
        View noOrders = all.getView().findViewById(R.id.ll_no_data);
        waitFor(() -> noOrders.getVisibility() == View.VISIBLE);
        ((RefreshLayout) all.getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, noOrders.getVisibility());
    }

    @Test
    public void theClassroomListShowsTheServersClasses() throws Exception {
        Screens.logIn("13300000004", "王妈妈");
        SocialClassroomListActivity classes = Screens.open(SocialClassroomListActivity.class);
        View list = classes.findViewById(R.id.lv_social_class);
        waitFor(() -> Screens.withText(list, "自然探索课") != null && Screens.withText(list, "儿童水彩画") != null);
    }

    @Test
    public void anOrganiserPublishesALessonTimeAndSeesItListed() throws Exception {
        Screens.logIn("13900000001", "示例自然学堂");
        SocialClassAddClasshourActivity lessons = Screens.open(SocialClassAddClasshourActivity.class);
        waitFor(() -> Screens.withText(lessons.getWindow().getDecorView(), "自然探索课 第1期") != null);
        Screens.tapText(lessons, "发布");
        SocialClassPublishActivity publish = Screens.open(SocialClassPublishActivity.class,
                Screens.started(SocialClassPublishActivity.class));
        // the course picker opens once the organiser's courses have come
        waitFor(() -> {
            Screens.tap(publish, R.id.rl_class_hour_name);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Screens.tapInDialog("确定");
        assertEquals("自然探索课", ((TextView) publish.findViewById(R.id.tv_class_name)).getText().toString());
        Screens.tap(publish, R.id.rl_class_begin_time);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // the picker starts at today, not at a day long past
        String picked = ((TextView) publish.findViewById(R.id.tv_class_begin_time)).getText().toString();
        assertTrue(picked, DateUtils.getLongTime(picked) > System.currentTimeMillis() / 1000 - 86400);
        Screens.tapText(publish, "发布");
        waitFor(publish::isFinishing);

        // back on the list, which reloads (a second screen of a class would not hear the reply)
        Screens.closeAll();
        SocialClassAddClasshourActivity again = Screens.open(SocialClassAddClasshourActivity.class);
        waitFor(() -> Screens.withText(again.getWindow().getDecorView(), "自然探索课") != null);
        // the published lesson's details open, its places shown as a number
        Screens.tapRow(again, R.id.lv_class_hour, "自然探索课");
        SocialClassPublishDetailActivity detail = Screens.open(SocialClassPublishDetailActivity.class,
                Screens.started(SocialClassPublishDetailActivity.class));
        TextView limit = detail.findViewById(R.id.tv_age);
        waitFor(() -> "10".contentEquals(limit.getText()));
        assertEquals(picked, ((TextView) detail.findViewById(R.id.tv_class_begin_time)).getText().toString());
        // the course's 90 minutes
        assertEquals("1.5小时", ((TextView) detail.findViewById(R.id.tv_class_hour)).getText().toString());
    }

    @Test
    public void aCheckedInLessonIsRatedWithAPhotoAndItsCommentListsWithTheCourse() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13300000002", "王妈妈");
        String orderId;
        try (PeerClient peer = PeerClient.logIn(parent)) {
            orderId = paidLessonOrder(peer);
            peer.send(ProtoIncPB.CMD_ActivityCheckInReq, HfProtocol.ActivityCheckInReq.newBuilder().setOrderId(orderId).build());
            assertEquals(0, peer.expect(ProtoIncPB.CMD_ActivityCheckInRes, HfProtocol.ActivityCheckInRes.parser()).getReturnCode());
        }
        PeerClient.logInApp(parent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Screens.startRestStandIn();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialClassPublicCommentActivity.class)
                    .putExtra("orderId", orderId).putExtra("commentType", 1);
            SocialClassPublicCommentActivity comment = Screens.open(SocialClassPublicCommentActivity.class, intent);
            GridView photos = comment.findViewById(R.id.class_send_publish_gridView);
            photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ll_gallery).performClick();
            // the photo is picked after the screen's earlier resize work has run
            CountDownLatch earlierWork = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(earlierWork::countDown);
            earlierWork.await();
            ShadowLooper.idleMainLooper();
            Intent gallery = Screens.started(SelectPhotoActivity.class);
            shadowOf(comment).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("img_list", new ArrayList<>(List.of(photo.getPath()))));
            ((RatingBar) comment.findViewById(R.id.rb_class_score)).setRating(4.5f);
            ((RatingBar) comment.findViewById(R.id.rb_mechanism_score)).setRating(4f);
            Screens.type(comment, R.id.class_pulibc_editText_intro, "孩子很喜欢");
            Screens.tapText(comment, "发表");
            assertEquals("请为老师作出评分", ShadowToast.getTextOfLatestToast());
            ((RatingBar) comment.findViewById(R.id.rb_teacher_score)).setRating(5f);
            Screens.tapText(comment, "发表");
            waitFor(() -> "提交评价成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Screens.stopRestStandIn();
        }
        assertEquals(7, CommerceHandlers.order(orderId).status);

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), SocialClassroomDetailActivity.class)
                .putExtra("courseId", 4001);
        SocialClassroomDetailActivity page = Screens.open(SocialClassroomDetailActivity.class, detail);
        waitFor(() -> Screens.withText(page.getWindow().getDecorView(), "孩子很喜欢") != null);
        try (PeerClient peer = PeerClient.logIn(parent)) {
            peer.send(ProtoIncPB.CMD_GetCommentReq, HfProtocol.GetCommentReq.newBuilder().setCommentType(1).setCourseId(4001).build());
            List<Integer> sent = peer.expect(ProtoIncPB.CMD_GetCommentRes, HfProtocol.GetCommentRes.parser()).getCommentList(0).getComentListList();
            assertEquals(1, sent.size());
            assertNotNull(PhotoHandlers.store().resource(sent.get(0)));
        }
    }

    @Test
    public void anOrderPaidElsewhereLeavesTheUnpaidTabOnReturn() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13300000005", "王妈妈");
        String orderId;
        try (PeerClient peer = PeerClient.logIn(parent)) {
            orderId = lessonOrder(peer);
        }
        PeerClient.logInApp(parent);
        ActivityController<SocialClassOrderListActivity> screen =
                Robolectric.buildActivity(SocialClassOrderListActivity.class).setup();
        try {
            View[] unpaid = new View[1];
            for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
                if (tab instanceof UnpaidSocialClassOrderFragment) {
                    unpaid[0] = tab.getView();
                }
            }
            waitFor(() -> Screens.withText(unpaid[0], "带孩子认识身边的植物。") != null);
            // paid elsewhere: back on the screen, the unpaid tab has no order left
            CommerceHandlers.notifyPaid(orderId);
            screen.pause().resume();
            waitFor(() -> unpaid[0].findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals(null, Screens.withText(unpaid[0], "带孩子认识身边的植物。"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aPaidLessonIsCheckedInWithAPhotoFromTheCamera() throws Exception {
        StandInConnection.connect();
        Account parent = PeerClient.account("13300000003", "王妈妈");
        String orderId;
        try (PeerClient peer = PeerClient.logIn(parent)) {
            orderId = paidLessonOrder(peer);
        }
        PeerClient.logInApp(parent);
        // where the app last located the user, as TokenUtils keeps it
        LocationCity here = new LocationCity();
        here.setCity("青岛市");
        here.setLatitude("36.07");
        here.setLongitude("120.38");
        MMKVUtils.put("key_location_city", here);
        AtomicReference<HfProtocol.ActivityCheckInReq> sent = new AtomicReference<>();
        EventCenter.addEventUpdateListener(ProtoIncPB.CMD_ActivityCheckInReq, event -> {
            try {
                sent.set(HfProtocol.ActivityCheckInReq.parseFrom(((PacketEvent) event).getPacket().getBody()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Screens.startRestStandIn();
        try {
            SocialClassOrderListActivity orders = Screens.open(SocialClassOrderListActivity.class);
            tapInOrderRow(orders, "带孩子认识身边的植物。", R.id.tv_sign);
            SocialClassSignActivity sign = Screens.open(SocialClassSignActivity.class, Screens.started(SocialClassSignActivity.class));
            assertEquals("青岛市", ((TextView) sign.findViewById(R.id.tv_local_address)).getText().toString());
            Screens.tap(sign, R.id.tv_sign);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.sign_take_photo).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // the camera writes its picture into the file that the app's file provider names
            Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.velvodex.activity.fileprovider", output.getAuthority());
            File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK, null);

            TextView signed = sign.findViewById(R.id.tv_sign);
            waitFor(() -> "签到成功".contentEquals(signed.getText()));
            assertNotNull(PhotoHandlers.store().resource(CommerceHandlers.order(orderId).checkInPhotoId));
            assertEquals("36.07,120.38", sent.get().getClientLatlng());
            assertEquals("青岛市", sent.get().getClientAddress());
        } finally {
            Screens.stopRestStandIn();
        }
    }
}
