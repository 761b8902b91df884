/*
 * Shows a paged list of album orders filtered to statuses 2 and 3, loaded by AlbumOrderListManager
 * and delivered back as events from EventCenter rather than as return values. onResume resets the
 * first-page flag and asks for the first page; the load-more footer asks for the page after the
 * last shown order id. update takes pages of rows, an empty-result signal and single-order status
 * changes, and posts each to the UI thread before touching orderList, the adapter or the
 * empty-state views. Adapter clicks reach onClickChanged, which sends a status change whose result
 * comes back as a status event.
 */
package com.velvodex.activity.fragment;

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
import com.velvodex.activity.R;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import com.velvodex.adapter.AlbumOrderListPhotoGrapherAdapter;
import com.velvodex.dao.AlbumOrderListManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ChangeAlbumOrderStatusParse;
import cn.velvodex.event.parse.GetAlbumOrderListParse;
import cn.velvodex.model.AlbumOrderItemModel;
import cn.velvodex.model.AlbumOrderStatusModel;
import cn.velvodex.view.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnSelectAlbumOrderPhotoGrapherFragment extends HFBaseFragment implements EventUpdateListener, AlbumOrderListPhotoGrapherAdapter.onSubmitClickListener {
    private String TAG = getClass().getSimpleName();
    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;

    /**
     * Rows on screen, in list order. The last entry's order id is the cursor for the next page,
     * and status events search this list by order id.
     */
    private List<AlbumOrderItemModel> orderList = new ArrayList<>();

    private DecimalFormat df = new DecimalFormat("######0.00");
    private String fromOrderId;
    private AlbumOrderListPhotoGrapherAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Status filter sent with every list request. initData fills it in onActivityCreated, which
     * runs before onResume makes the first request.
     */
    private List<Integer> orderStatus = new ArrayList<>();

    private AlbumOrderListManager mManager;
    private GetAlbumOrderListParse mGetAlbumOrderListParse;

    /**
     * True from onResume until the first non-empty page arrives. While true, a page replaces the
     * rows instead of appending, and an empty-result event clears them.
     */
    private boolean isFirst = true;
    private ChangeAlbumOrderStatusParse mChangeAlbumOrderStatusParse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);

        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void initData() {
        mChangeAlbumOrderStatusParse = ChangeAlbumOrderStatusParse.getInstance(getActivity());
        // Clearing first keeps exactly two values even if initData runs again.
        orderStatus.clear();
        orderStatus.add(2);
        orderStatus.add(3);
    }

    public void initViews(View view) {
        // order list, order status changed, list refresh
        EventCenter.addEventUpdateListener((short) 181, this);
        EventCenter.addEventUpdateListener((short) 172, this);
        EventCenter.addEventUpdateListener((short) 186, this);
        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty state shows until the first non-empty page arrives; the adapter is not yet
        // bound to the list.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        // The 2 here matches the first argument of every getOrderList call in this fragment.
        mAdapter = new AlbumOrderListPhotoGrapherAdapter(getActivity(), 2, this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout)view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off, so reloads happen only in onResume and the footer only appends.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no rows there is no cursor, so the footer is just closed.
                if (orderList.isEmpty()) {
                    refreshlayout.finishLoadmore(2000);
                    return;
                }
                // Example: rows with ids A, B, C send C as the cursor for the next request.
                fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                mManager.getOrderList(2, fromOrderId, 1, orderStatus);
                // The footer closes after a 2000 ms delay without waiting for the reply; the new
                // rows arrive later through update.
                refreshlayout.finishLoadmore(2000);

            }
        });
    }

    @Override
    public void showTitle(ITitleLayoutListener title, boolean isShow) {

    }

    @Override
    public void update(Event e) {
        short id = e.getId();
        // Events may arrive on any thread, so each branch posts its view work to the main thread.
        if (id == 172) {
            final AlbumOrderStatusModel obj = (AlbumOrderStatusModel) e.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int position = -1;
                    // Linear search by order id: only the first match changes, and an id not in
                    // the list is ignored. Example: ids A, B, C and an event for B give position
                    // 1; B's status is set and the adapter redraws.
                    for (int i = 0; i < orderList.size(); i++) {
                        if (orderList.get(i).getOrderId().equals(obj.getOrderId())) {
                            position = i;
                            break;
                        }
                    }

                    final AlbumOrderItemModel model = position >= 0 ? orderList.get(position) : null;
                    if (model != null) {
                        model.setOrderStatus(obj.getOrderStatus());
                        orderList.set(position, model);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else if (id == 181) {
            // This event's payload is one page of rows.
            final List<AlbumOrderItemModel> dataList = (List<AlbumOrderItemModel>) e.getObject();
            Log.e(TAG, "orderList.size()===" + orderList.size());
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty page changes nothing here. A first load that returns 0 rows comes
                    // as event 186 instead.
                    if (dataList.size() != 0) {
                        if (isFirst) {
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                albumOrderNfl.setVisibility(View.VISIBLE);
                            }
                            // A first page replaces the rows, dropping any held from before
                            // onResume.
                            orderList.clear();
                            orderList.addAll(dataList);

                            mAdapter.setList(orderList);
                            // The adapter is bound only once, so later reloads reuse it.
                            if (albumOrderNfl.getAdapter() == null) {
                                albumOrderNfl.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Later pages now append. Example: after onResume a 10-row page shows
                            // 10 rows, and the next 10-row page makes 20.
                            isFirst = false;
                        } else {

                            orderList.addAll(dataList);

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else if (id == 186) {
            // An empty first page after onResume drops the earlier rows and brings back the empty
            // state. After an empty later page, the loaded rows stay.
            if (orderList.size() == 0 || isFirst) {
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirst is set before the request, so the reply replaces the old rows; the empty cursor
        // asks for the first page.
        isFirst = true;
        fromOrderId = "";
        mManager.getOrderList(2, "", 1, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same three ids as in initViews, so the event center stops calling this fragment.
        EventCenter.removeListener((short) 181, this);
        EventCenter.removeListener((short) 172, this);
        EventCenter.removeListener((short) 186, this);
    }

    @Override
    public void onClickChanged(String orderId, int status) {
        // The row is not edited here; its new status shows when the matching status event reaches
        // update.
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(orderId, status, 2, 2);
    }
}
