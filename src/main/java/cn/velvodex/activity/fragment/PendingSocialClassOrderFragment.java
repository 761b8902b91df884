/*
 * Shows a paged list of social class orders filtered by the status values in orderStatus; data
 * comes in through EventCenter events, not return values. onResume resets paging and asks
 * SocialClassOrderListManager for the first page with an empty starting order id. Results come
 * back as event 10216, which carries a list of orders, or event 10220; update handles both and
 * posts all view changes to the UI thread. The first non-empty 10216 after a reset replaces the
 * rows and attaches the adapter, and later ones append. Load-more asks for the page that follows
 * the last shown order.
 */
package cn.velvodex.activity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.adapter.SocialClassOrderListAdapter;
import cn.velvodex.dao.SocialClassOrderListManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.model.SocialClassOrderModel;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 班级圈订单页面待付款Fragment
 */
public class PendingSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener, SocialClassOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();

    private MyListView albumOrderNfl;
    private LinearLayout noDataLl, orderListLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private RefreshLayout refreshLayout;


    /**
     * Paging cursor: the id of the last order on screen, sent as the starting point of the next
     * page request; onResume resets it to empty.
     */
    private String fromOrderId;
    private SocialClassOrderListAdapter mAdapter;
    private SocialClassOrderListManager mManager;

    /**
     * Backing list shared with mAdapter through setList; update changes it only inside
     * runOnUiThread blocks, so the adapter sees each change on the UI thread.
     */
    private List<SocialClassOrderModel> orderList = new ArrayList<>();

    private DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Status filter passed on every getOrderList call; it is filled by initData, which
     * onActivityCreated calls before the first onResume request.
     */
    private List<Integer> orderStatus = new ArrayList<>();

    /**
     * True means the next non-empty 10216 page replaces orderList instead of appending to it, and
     * that a 10220 clears the list; onResume sets it and the first non-empty page clears it.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(view);
        return view;
    }

    public void initData() {
        // The contains check keeps the filter to a single 5 when onActivityCreated runs again for
        // this instance, so repeated view creation never sends duplicate statuses.
        if (!orderStatus.contains(5)) {
            orderStatus.add(5);
        }
    }

    public void initViews(View view) {
        // Subscribing here, during onCreateView, comes before the first request in onResume, so
        // the first page's event has a listener.
        EventCenter.addEventUpdateListener((short) 10216, this);
        EventCenter.addEventUpdateListener((short) 10220, this);

        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);

        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The placeholder starts visible; update hides it and shows the list only when a non-empty
        // first page arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");



        //Adapter
        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1, this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());

        //refreshLayout
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        // Pull-to-refresh is off because onResume already reloads from the first page; only the
        // load-more footer is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no rows loaded there is no last order id to page from, so the footer closes
                // at once and no request is sent.
                if (orderList.isEmpty()) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                // The cursor is the id of the final row; for example, with 20 rows loaded it is
                // orderList.get(19)'s id.
                fromOrderId = orderList.get(orderList.size()-1).getOrderId();
                mManager.getOrderList(1, fromOrderId, 2, orderStatus);
                // The footer closes after 2000 ms whether or not the page has arrived; the new
                // rows are added later in update when 10216 fires.
                refreshlayout.finishLoadmore(2000);
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean backBtnEnable) {

    }

    @Override
    public void update(Event event) {
        final List dataList;
        switch (event.getId()) {
            case 10216:
                // The event's payload is used as a raw List of orders; it is final so the posted
                // Runnable can capture it.
                dataList = (List) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty 10216 page changes nothing: rows, placeholder and paging state
                        // stay as they were.
                        if (dataList.size() != 0) {
                            // The first page after onResume replaces any rows from before the
                            // resume, which keeps a returning user from seeing the old list with
                            // the new list added after it.
                            if (isFirst) {
                                if (noDataLl.getVisibility() == View.VISIBLE) {
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(dataList);
                                mAdapter.setList(orderList);
                                // The adapter is attached only once, the first time a non-empty
                                // page arrives; later pages rely on notifyDataSetChanged.
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                isFirst = false;
                            } else {
                                // Later pages are appended; for example, 10 shown rows plus a page
                                // of 10 gives 20 rows, and the next cursor becomes the 20th row's
                                // id.
                                orderList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 10220:
                // An empty first page after onResume clears the old rows and shows the
                // placeholder. A 10220 after earlier pages leaves them on screen.
                if (isFirst) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderList.clear();
                            mAdapter.notifyDataSetChanged();
                            if (noDataLl.getVisibility() == View.GONE) {
                                noDataLl.setVisibility(View.VISIBLE);
                                albumOrderNfl.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClickChanged(String value, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting isFirst and the cursor makes the coming response start a fresh list instead of
        // appending to what was shown before the fragment was paused.
        isFirst = true;
        fromOrderId = "";
        // An empty cursor requests the first page; the other arguments match those used by
        // load-more, so both requests use the same filter.
        mManager.getOrderList(1, "", 2, orderStatus);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the same two event ids registered in initViews, so EventCenter stops
        // calling update once the fragment is destroyed.
        EventCenter.removeListener((short) 10216, this);
        EventCenter.removeListener((short) 10220, this);
    }
}
