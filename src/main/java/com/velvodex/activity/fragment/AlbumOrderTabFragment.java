package com.velvodex.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ChangeAlbumOrderStatusParse;
import cn.velvodex.model.AlbumOrderItemModel;
import cn.velvodex.model.AlbumOrderStatusModel;
import cn.velvodex.view.MyListView;
import com.velvodex.activity.R;
import com.velvodex.adapter.AlbumOrderListAdapter;
import com.velvodex.adapter.AlbumOrderListPhotoGrapherAdapter;
import com.velvodex.dao.AlbumOrderListManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of album orders, as the Unpaid/Making/Completed tabs show theirs: the orders of the
 * given states, a page at a time after the last order id shown, reloaded on resume. GetAlbumOrderListParse
 * answers with listEvent (a page) or noDataEvent (nothing more); ChangeAlbumOrderStatusParse answers a
 * row's button with statusEvent (0 when this tab's context has none).
 */
abstract class AlbumOrderTabFragment extends HFBaseFragment implements EventUpdateListener,
        AlbumOrderListAdapter.onSubmitClickListener {

    private final int dir;
    private final int contextId;
    private final short listEvent;
    private final short noDataEvent;
    private final short statusEvent;
    private final int changeContextId;

    private final List<AlbumOrderItemModel> orderList = new ArrayList<AlbumOrderItemModel>();
    private final List<Integer> orderStatus = new ArrayList<Integer>();
    private AlbumOrderListManager mManager;
    private ChangeAlbumOrderStatusParse mChangeAlbumOrderStatusParse;
    private AlbumOrderListAdapter mAdapter;
    private MyListView albumOrderNfl;
    private LinearLayout noDataLl;
    private boolean isFirst = true;

    AlbumOrderTabFragment(int dir, int contextId, int[] states, int listEvent, int noDataEvent,
                          int statusEvent, int changeContextId) {
        this.dir = dir;
        this.contextId = contextId;
        this.listEvent = (short) listEvent;
        this.noDataEvent = (short) noDataEvent;
        this.statusEvent = (short) statusEvent;
        this.changeContextId = changeContextId;
        for (int state : states) {
            orderStatus.add(state);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_album_order, null);
        EventCenter.addEventUpdateListener(listEvent, this);
        EventCenter.addEventUpdateListener(noDataEvent, this);
        if (statusEvent != 0) {
            EventCenter.addEventUpdateListener(statusEvent, this);
        }
        albumOrderNfl = (MyListView) v.findViewById(R.id.lv_album_order);
        noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
        noDataLl.setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.tv_no_data)).setText("您还没有相关订单");
        mAdapter = dir == 2 ? new AlbumOrderListPhotoGrapherAdapter(getActivity(), dir, this)
                : new AlbumOrderListAdapter(getActivity(), dir, this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        mChangeAlbumOrderStatusParse = ChangeAlbumOrderStatusParse.getInstance(getActivity());
        RefreshLayout refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!orderList.isEmpty()) {
                    String fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(dir, fromOrderId, contextId, orderStatus);
                }
                refreshlayout.finishLoadmore(2000);
            }
        });
        return v;
    }

    @Override
    public void update(Event event) {
        short id = event.getId();
        if (id == listEvent) {
            final List<AlbumOrderItemModel> list = (List<AlbumOrderItemModel>) event.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (list.isEmpty()) {
                        return;
                    }
                    if (isFirst) {
                        noDataLl.setVisibility(View.GONE);
                        albumOrderNfl.setVisibility(View.VISIBLE);
                        orderList.clear();
                        mAdapter.setList(orderList);
                        if (albumOrderNfl.getAdapter() == null) {
                            albumOrderNfl.setAdapter(mAdapter);
                        }
                        isFirst = false;
                    }
                    orderList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else if (id == noDataEvent) {
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFirst || orderList.isEmpty()) {
                        orderList.clear();
                        mAdapter.notifyDataSetChanged();
                        noDataLl.setVisibility(View.VISIBLE);
                        albumOrderNfl.setVisibility(View.GONE);
                    }
                }
            });
        } else if (id == statusEvent) {
            final AlbumOrderStatusModel changed = (AlbumOrderStatusModel) event.getObject();
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (AlbumOrderItemModel model : orderList) {
                        if (model.getOrderId().equals(changed.getOrderId())) {
                            model.setOrderStatus(changed.getOrderStatus());
                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = true;
        mManager.getOrderList(dir, "", contextId, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener(listEvent, this);
        EventCenter.removeListener(noDataEvent, this);
        EventCenter.removeListener(statusEvent, this);
    }

    @Override
    public void onClickChanged(String orderId, int status) {
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(orderId, status, changeContextId, dir);
    }
}
