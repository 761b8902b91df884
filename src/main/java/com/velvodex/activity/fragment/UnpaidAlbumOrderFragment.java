/*
 * Shows a paged list of album orders filtered to status 1, loaded through AlbumOrderListManager
 * and delivered back as EventCenter events. onResume resets the first-page flag and asks for the
 * first page; the load-more footer asks for the page after the last shown order id. update handles
 * a page of rows, which replaces or appends, and an empty-result signal, which may bring back the
 * empty state; both post their view work to the UI thread. Adapter clicks go to onClickChanged,
 * which sends a status change whose reply is not handled in this fragment.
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
import com.velvodex.adapter.AlbumOrderListAdapter;
import com.velvodex.dao.AlbumOrderListManager;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ChangeAlbumOrderStatusParse;
import cn.velvodex.event.parse.GetAlbumOrderListParse;
import cn.velvodex.model.AlbumOrderItemModel;
import cn.velvodex.view.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnpaidAlbumOrderFragment extends HFBaseFragment implements EventUpdateListener, AlbumOrderListAdapter.onSubmitClickListener {
    private String TAG = getClass().getSimpleName();
    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;

    /**
     * Shown rows; the last one's order id is the paging cursor.
     */
    private List<AlbumOrderItemModel> orderList = new ArrayList<>();

    private DecimalFormat df = new DecimalFormat("######0.00");
    private String fromOrderId;
    private AlbumOrderListAdapter mAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Single-value filter sent with each list request, filled in initData before onResume first
     * uses it.
     */
    private List<Integer> orderStatus = new ArrayList<>();

    private AlbumOrderListManager mManager;
    private GetAlbumOrderListParse mGetAlbumOrderListParse;

    /**
     * Set in onResume and cleared by the first non-empty page; it chooses between replacing and
     * appending rows.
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
        // Clearing keeps the filter at one value if initData runs again.
        orderStatus.clear();
        orderStatus.add(1);
    }

    public void initViews(View view) {
        // order list, list refresh
        EventCenter.addEventUpdateListener((short) 161, this);
        EventCenter.addEventUpdateListener((short) 175, this);
        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty view shows first, and the adapter is bound only when rows arrive.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        // The 1 here matches the first argument of this fragment's getOrderList calls.
        mAdapter = new AlbumOrderListAdapter(getActivity(), 1, this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Only the footer is active; a full reload happens in onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // An empty list has no last id to page from, so nothing is requested.
                if (orderList.isEmpty()) {
                    refreshlayout.finishLoadmore(2000);
                    return;
                }
                // Example: shown ids X, Y send Y as the cursor.
                fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                mManager.getOrderList(1, fromOrderId, 1, orderStatus);
                // Closes the footer after 2000 ms whatever the reply; rows arrive later in update.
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
        if (id == 161) {
            // The payload is one page of rows; it is read off the UI thread but applied on it.
            final List<AlbumOrderItemModel> dataList = (List<AlbumOrderItemModel>) e.getObject();
            Log.e(TAG, "orderList.size()===" + orderList.size());
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty page leaves the list and views as they are.
                    if (dataList.size() != 0) {
                        if (isFirst) {
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                albumOrderNfl.setVisibility(View.VISIBLE);
                            }
                            // The first page after onResume discards earlier rows.
                            orderList.clear();
                            orderList.addAll(dataList);

                            mAdapter.setList(orderList);
                            // The null check binds the adapter once, on the first non-empty page.
                            if (albumOrderNfl.getAdapter() == null) {
                                albumOrderNfl.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                            // From here pages append. Example: 10 rows, then a 5-row page gives
                            // 15.
                            isFirst = false;
                        } else {

                            orderList.addAll(dataList);

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });


        } else if (id == 175) {
            // An empty first page after onResume drops the earlier rows and restores the empty
            // state; an empty later page keeps the rows held.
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
        // The flag is reset before the request so the reply is treated as a first page.
        isFirst = true;
        fromOrderId = "";
        // An empty cursor requests the first page.
        mManager.getOrderList(1, "", 1, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in initViews.
        EventCenter.removeListener((short) 161, this);
        EventCenter.removeListener((short) 175, this);
    }

    @Override
    public void onClickChanged(String orderId, int status) {
        // Forwards the click; the shown row keeps its old status until the next reload.
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(orderId, status, 1, 1);
    }
}
