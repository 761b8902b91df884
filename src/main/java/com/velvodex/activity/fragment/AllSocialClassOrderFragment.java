/*
 * Shows a paged list of social class orders, loaded through SocialClassOrderListManager and filled
 * in from events rather than return values. Each onResume resets isFirst and asks for the first
 * page with an empty starting id. A load-more swipe asks for the page after the last loaded order.
 * Event 10214 carries a page of SocialClassOrderModel rows, which replaces the list while isFirst
 * is set and is appended otherwise. Event 10218 brings back the empty view. Listeners are added in
 * initViews and removed in onDestroy.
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

import com.velvodex.HFBaseFragment;
import com.velvodex.MyApp;
import com.velvodex.activity.R;
import com.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.adapter.SocialClassOrderListAdapter;
import com.velvodex.dao.SocialClassOrderListManager;
import com.velvodex.event.Event;
import com.velvodex.event.EventCenter;
import com.velvodex.event.EventUpdateListener;
import cn.velvodex.model.SocialClassOrderModel;
import com.velvodex.view.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AllSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener, SocialClassOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();
    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;
    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    /**
     * Backing list for the adapter; its last entry supplies the paging cursor for load-more.
     */
    private List<SocialClassOrderModel> orderList = new ArrayList<>();
    private SocialClassOrderListAdapter mAdapter;
    private SocialClassOrderListManager mManager;

    private RefreshLayout refreshLayout;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Id of the last loaded order, sent as the starting point of the next page; onResume resets it
     * to an empty string for a first-page request.
     */
    private String fromOrderId;
    private List<Integer> orderStatus = new ArrayList<>();
    /**
     * True from onResume until the first non-empty page arrives; it picks replace over append, and
     * lets event 10218 clear rows.
     */
    private boolean isFirst = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(view);
        return view;
    }

    /**
     * Runs from onActivityCreated, before onResume sends the first request, so the filter already
     * holds 0; the contains check keeps a repeat call from adding 0 twice.
     */
    public void initData() {
        if (!orderStatus.contains(0)) {
            orderStatus.add(0);
        }
    }

    @Override
    public void showTitle(ITitleLayoutListener mTitleListener, boolean isReader) {

    }

    public void initViews(View view) {
        EventCenter.addEventUpdateListener((short) 10214,this);
        EventCenter.addEventUpdateListener((short) 10218,this);
        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty view starts visible and stays so until a non-empty first page hides it.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1,this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off, so fresh data comes only from onResume and the layout serves
        // load-more alone.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With no rows loaded there is no cursor, so no request goes out and only the
                // footer is closed.
                if (orderList.size() > 0) {
                    // Example: with three rows loaded, the id of orderList.get(2) becomes the
                    // cursor for the next page.
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(1, fromOrderId, 0, orderStatus);
                }
                // The footer closes after 2000 ms whether or not a page has come back; rows arrive
                // later through update.
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void update(final Event event) {
        switch (event.getId()) {
            case 10214:
                // Unchecked cast of the event payload; an empty list leaves the screen as it is.
                final List<SocialClassOrderModel> dataList = (List<SocialClassOrderModel>) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList.size() != 0) {
                            // First page after a resume replaces the old rows instead of
                            // appending, and the adapter is attached only if the list view has
                            // none yet.
                            if (isFirst) {
                                if (noDataLl.getVisibility() == View.VISIBLE) {
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(dataList);
                                // The adapter is handed orderList itself, and later pages only
                                // append to that same list before notifying.
                                mAdapter.setList(orderList);
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Example: a first page of 10 rows replaces whatever was shown,
                                // and a next page of 10 grows the list to 20.
                                isFirst = false;
                            } else {
                                orderList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 10218:
                // The empty view is shown when no rows are loaded or the first page is empty. A
                // 10218 for a later page leaves the rows on screen.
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
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = true;
        fromOrderId = "";
        // The result of this request arrives later as event 10214 or 10218.
        mManager.getOrderList(1, "", 0, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the two ids added in initViews so the event center stops calling this
        // fragment.
        EventCenter.removeListener((short) 10214,this);
        EventCenter.removeListener((short) 10218,this);
    }

    /**
     * Row clicks reported by the adapter are ignored in this list.
     */
    @Override
    public void onClickChanged(String orderId, int orderStatus) {

    }
}
