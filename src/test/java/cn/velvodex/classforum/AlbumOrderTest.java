package cn.velvodex.classforum;

import static cn.velvodex.classforum.PhotoStandIns.store;
import static cn.velvodex.classforum.PhotoStandIns.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.velvodex.model.AlbumWxPayModel;
import cn.velvodex.stubserver.PhotoHandlers;
import cn.velvodex.stubserver.ServerState;
import cn.velvodex.stubserver.StandInServer;

import com.velvodex.activity.AlbumOrderDetailActivity;
import com.velvodex.activity.AlbumOrderListActivity;
import com.velvodex.activity.AlbumOrderPhotoGrapherActivity;
import com.velvodex.activity.AlbumPayResultActivity;
import com.velvodex.activity.AlbumWriteInfoActivity;
import com.velvodex.activity.AlbumSelectActivity;
import com.velvodex.activity.R;
import com.velvodex.activity.fragment.AllAlbumOrderFragment;
import com.velvodex.activity.fragment.AllAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.UnSelectAlbumOrderPhotoGrapherFragment;
import com.velvodex.activity.fragment.UnpaidAlbumOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Ordering a printed album, paying it (unpaid until the payment says so) and the orders lists. */
@RunWith(RobolectricTestRunner.class)
public class AlbumOrderTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Fills in the consignee form an album's detail page leads to, and reserves. */
    private static AlbumWriteInfoActivity reserve() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumWriteInfoActivity.class)
                .putExtra("schoolId", 501).putExtra("schoolName", "向日葵幼儿园")
                .putExtra("albumId", 801).putExtra("albumPrice", 19900).putExtra("albumName", "成长纪念册")
                .putExtra("fromPhotoService", 2);
        AlbumWriteInfoActivity write = Screens.open(AlbumWriteInfoActivity.class, intent);
        ((EditText) write.findViewById(R.id.edit_receiver)).setText("王妈妈");
        ((EditText) write.findViewById(R.id.edit_album_phone)).setText("13800000031");
        ((EditText) write.findViewById(R.id.edit_address)).setText("朝阳区示例路1号");
        ((EditText) write.findViewById(R.id.et_album_content)).setText("周末送");
        write.findViewById(R.id.btn_pay_reserve).performClick();
        return write;
    }

    @Test
    public void reservedAlbumWaitsForPaymentInMyOrders() throws Exception {
        ServerState.Account me = PhotoStandIns.signIn("13800000031", "王妈妈");
        AlbumWriteInfoActivity write = reserve();
        waitFor(() -> store().orders().size() == 1);
        PhotoHandlers.Order order = store().orders().get(0);
        assertEquals(me.id, order.userId);
        assertEquals(1, order.status);
        assertEquals("朝阳区示例路1号", order.consigneeAddress);
        // on to paying it: it stays unpaid until the payment service says otherwise
        waitFor(() -> Shadows.shadowOf(write).peekNextStartedActivity() != null);
        AlbumPayResultActivity pay = Screens.next(write, AlbumPayResultActivity.class);
        assertEquals(order.orderId, ((AlbumWxPayModel) pay.getIntent().getSerializableExtra("wxPayModel")).getOrderId());

        AlbumOrderListActivity orders = Screens.open(AlbumOrderListActivity.class, null);
        AllAlbumOrderFragment all = Screens.fragment(orders, AllAlbumOrderFragment.class);
        waitFor(() -> {
            Screens.layout(all.getView());
            return !Screens.texts(all.getView(), "待付款").isEmpty();
        });
        assertEquals(1, order.status);
    }

    @Test
    public void paidOrderIsShotThenGetsItsPhotosChosen() throws Exception {
        ServerState.Account buyer = PhotoStandIns.signIn("13800000032", "李妈妈");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(buyer.id));
        for (int i = 0; i < 4; i++) {
            store().upload("album", "album/" + i + ".jpg", new byte[]{(byte) i}, vars);
        }
        ServerState.Account photographer = PhotoStandIns.otherAccount("13800000033", "摄影师");
        StandInServer.state().joinSchool(501, photographer.id, 128);
        reserve();
        waitFor(() -> store().orders().size() == 1);
        PhotoHandlers.Order order = store().orders().get(0);
        // the payment service confirms it (a test's doing)
        PhotoHandlers.markOrderPaid(order.orderId);

        PhotoStandIns.logIn(photographer);
        AlbumOrderPhotoGrapherActivity orders = Screens.open(AlbumOrderPhotoGrapherActivity.class, null);
        AllAlbumOrderPhotoGrapherFragment all = Screens.fragment(orders, AllAlbumOrderPhotoGrapherFragment.class);
        waitFor(() -> {
            Screens.layout(all.getView());
            return !Screens.texts(all.getView(), "拍摄完成").isEmpty();
        });
        Screens.press(all.getView(), "拍摄完成");
        waitFor(() -> order.status == 3);
        waitFor(() -> {
            Screens.layout(all.getView());
            return !Screens.texts(all.getView(), "未选片").isEmpty();
        });
        // with no next step the row's button hides along with the area that holds it
        View row = rowOf(Screens.text(all.getView(), "未选片"));
        assertFalse(row.findViewById(R.id.tv_album_submit_order).isShown());
        Screens.closeAll();

        // the buyer chooses the album's four photos from her own (the order's page opens this)
        PhotoStandIns.logIn(buyer);
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class)
                .putExtra("albumCount", 4).putExtra("schoolId", 501).putExtra("orderId", order.orderId);
        AlbumSelectActivity select = Screens.open(AlbumSelectActivity.class, choose);
        GridView grid = select.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        for (int i = 0; i < 4; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_select_image).performClick();
        }
        select.findViewById(R.id.ll_right_lh).performClick();
        waitFor(() -> order.status == 4);
        assertEquals(4, order.photoIds.size());
    }

    @Test
    public void photosToChooseFromShowHowManyThereAre() throws Exception {
        ServerState.Account buyer = PhotoStandIns.signIn("13800000035", "陈妈妈");
        Map<String, String> vars = new HashMap<>();
        vars.put("x:authorid", String.valueOf(buyer.id));
        for (int i = 0; i < 4; i++) {
            store().upload("album", "album/" + i + ".jpg", new byte[]{(byte) i}, vars);
        }
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), AlbumSelectActivity.class)
                .putExtra("albumCount", 4).putExtra("schoolId", 501).putExtra("orderId", "1");
        AlbumSelectActivity select = Screens.open(AlbumSelectActivity.class, choose);
        GridView grid = select.findViewById(R.id.id_gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("(4张)", ((TextView) select.findViewById(R.id.id_total_count)).getText().toString());
    }

    @Test
    public void madeOrderSendsItsPhotosToAnEmailFromItsPage() throws Exception {
        PhotoStandIns.signIn("13800000034", "赵妈妈");
        reserve();
        waitFor(() -> store().orders().size() == 1);
        PhotoHandlers.Order order = store().orders().get(0);
        // paid, shot and its photos chosen (the steps of the test above)
        synchronized (store()) {
            order.status = 4;
            order.photoIds.add(9001);
        }
        AlbumOrderListActivity orders = Screens.open(AlbumOrderListActivity.class, null);
        AllAlbumOrderFragment all = Screens.fragment(orders, AllAlbumOrderFragment.class);
        waitFor(() -> {
            Screens.layout(all.getView());
            return !Screens.texts(all.getView(), "待制作").isEmpty();
        });
        // the order's row opens its page
        View row = rowOf(Screens.text(all.getView(), "待制作"));
        row.findViewById(R.id.ll_parent).performClick();
        AlbumOrderDetailActivity detail = Screens.next(orders, AlbumOrderDetailActivity.class);
        View export = detail.findViewById(R.id.tv_export);
        waitFor(() -> export.getVisibility() == View.VISIBLE);

        export.performClick();
        AlertDialog ask = Screens.dialog("请输入邮箱");
        Screens.find(ask.getWindow().getDecorView(), EditText.class).setText("zhao@example.com");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.dialog("已发送到邮箱");
        assertEquals("zhao@example.com", order.email);
    }

    @Test
    public void anAlbumOrderPaidElsewhereLeavesTheUnpaidTabOnReturn() throws Exception {
        PhotoStandIns.signIn("13800000035", "孙妈妈");
        reserve();
        waitFor(() -> store().orders().size() == 1);
        PhotoHandlers.Order order = store().orders().get(0);
        // paid elsewhere: back on the screen, the unpaid tab has no order left
        leavesTheTabOnReturn(AlbumOrderListActivity.class, UnpaidAlbumOrderFragment.class, "待付款",
                () -> PhotoHandlers.markOrderPaid(order.orderId));
    }

    @Test
    public void anOrderWithItsPhotosChosenLeavesThePhotographersUnselectedTabOnReturn() throws Exception {
        PhotoStandIns.signIn("13800000036", "钱妈妈");
        ServerState.Account photographer = PhotoStandIns.otherAccount("13800000037", "摄影师");
        StandInServer.state().joinSchool(501, photographer.id, 128);
        reserve();
        waitFor(() -> store().orders().size() == 1);
        PhotoHandlers.Order order = store().orders().get(0);
        // paid and shot (the steps of the tests above)
        synchronized (store()) {
            order.status = 3;
        }
        PhotoStandIns.logIn(photographer);
        // the buyer chooses the photos meanwhile: back on the screen, the tab has no order left
        leavesTheTabOnReturn(AlbumOrderPhotoGrapherActivity.class, UnSelectAlbumOrderPhotoGrapherFragment.class, "未选片", () -> {
            synchronized (store()) {
                order.status = 4;
            }
        });
    }

    /** Opens the screen, waits for the tab to list an order in the given state, changes it and checks the tab on return. */
    private static void leavesTheTabOnReturn(Class<? extends FragmentActivity> screenClass, Class<? extends Fragment> tab,
                                             String state, Runnable change) throws Exception {
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(screenClass).setup();
        try {
            View view = Screens.fragment(screen.get(), tab).getView();
            waitFor(() -> {
                Screens.layout(view);
                return !Screens.texts(view, state).isEmpty();
            });
            change.run();
            screen.pause().resume();
            waitFor(() -> view.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            Screens.layout(view);
            assertTrue(Screens.texts(view, state).isEmpty());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The order row (rl_item) that holds the view. */
    private static View rowOf(View view) {
        while (view.getId() != R.id.rl_item) {
            view = (View) view.getParent();
        }
        return view;
    }
}
