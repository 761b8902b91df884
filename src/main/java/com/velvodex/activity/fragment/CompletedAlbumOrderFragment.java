/*
 * Shows a paged list of album orders requested with the status list [7], loaded through
 * AlbumOrderListManager and filled in from events. Each onResume resets isFirst and requests the
 * first page with an empty starting id. A load-more swipe requests the page after the last loaded
 * order. Event 164 carries a page of AlbumOrderItemModel rows, which replaces the list while
 * isFirst is set and is appended otherwise. Event 178 returns to the empty view, and row clicks
 * from the adapter go to ChangeAlbumOrderStatusParse.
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

public class CompletedAlbumOrderFragment extends HFBaseFragment implements EventUpdateListener, AlbumOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();
    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;
    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    /**
     * Backing list for the adapter; its last entry supplies the paging cursor for load-more.
     */
    private List<AlbumOrderItemModel> orderList = new ArrayList<>();
    private AlbumOrderListAdapter mAdapter;
    private AlbumOrderListManager mManager;
    private GetAlbumOrderListParse mGetAlbumOrderListParse;
    private ChangeAlbumOrderStatusParse mChangeAlbumOrderStatusParse;
    private RefreshLayout refreshLayout;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Id of the last loaded order, used as the starting point of the next page; onResume resets it
     * to an empty string.
     */
    private String fromOrderId;
    private List<Integer> orderStatus = new ArrayList<>();
    /**
     * True from onResume until the first non-empty page arrives; it picks replace over append and
     * lets event 178 clear rows.
     */
    private boolean isFirst = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order,null);
        initViews(view);
        return view;
    }

    /**
     * Called from onActivityCreated, ahead of onResume, so the status list and the parse instance
     * are ready before the first request or row click; clearing first keeps the list at exactly
     * [7] if it runs again.
     */
    public void initData() {
        mChangeAlbumOrderStatusParse = ChangeAlbumOrderStatusParse.getInstance(getActivity());
        orderStatus.clear();
        orderStatus.add(7);
    }

    public void initViews(View view) {
        // Both ids stay registered until onDestroy; 164 brings order pages and 178 the empty-state
        // signal.
        EventCenter.addEventUpdateListener((short) 164,this);
        EventCenter.addEventUpdateListener((short) 178,this);
        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty view starts visible and stays so until a non-empty first page hides it.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        mAdapter = new AlbumOrderListAdapter(getActivity(), 1,this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off, so new data comes only from onResume and the layout serves
        // load-more alone.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With no rows there is no cursor, so nothing is requested and only the footer is
                // closed.
                if (orderList.size() > 0) {
                    // Example: with five rows loaded, the id of orderList.get(4) becomes the
                    // cursor.
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    // Same 1, 4 and status list as the onResume request, with the cursor in place
                    // of the empty id, so pages continue one query.
                    mManager.getOrderList(1,fromOrderId,4,orderStatus);
                }
                // The footer closes after 2000 ms whether or not the page has arrived; rows come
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
            case 164:
                // Unchecked cast of the event payload; an empty list leaves the screen unchanged.
                final List<AlbumOrderItemModel> dataList = (List<AlbumOrderItemModel>) event.getObject();
                Log.e(TAG,"orderList.size()==="+orderList.size());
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
                                // The adapter is handed orderList itself; later pages only append
                                // to that same list and notify.
                                mAdapter.setList(orderList);
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                // Example: a first page of 10 rows replaces what was shown, and
                                // the next page of 10 grows the list to 20.
                                isFirst = false;
                            } else {
                                orderList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 178:
                // An empty first page after a resume clears the rows and brings back the no-data
                // view; an empty later page leaves the rows shown.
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
        // The answer arrives later as event 164 or 178, not as a return value.
        mManager.getOrderList(1,"",4,orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two ids registered in initViews so no events reach this fragment after it is
        // destroyed.
        EventCenter.removeListener((short) 164,this);
        EventCenter.removeListener((short) 178,this);
    }

    @Override
    public void onClickChanged(String photoShootId, int requestType) {
        // Passes the clicked order id and request type on with the fixed values 7 and 1;
        // mChangeAlbumOrderStatusParse is only set in initData, so this relies on
        // onActivityCreated having run.
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(photoShootId,requestType,7,1);
    }

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean select) {

    }
}
