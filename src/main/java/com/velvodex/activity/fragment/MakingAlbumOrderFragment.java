/*
 * Shows a paged list of album orders filtered by the status codes 5 and 6, and keeps it in step
 * with events from EventCenter. onCreateView builds the views and registers for events 163, 169
 * and 177. onActivityCreated fills the status filter, and onResume, which follows both, sets
 * isFirst and requests a page through AlbumOrderListManager. Event 163 carries a page of orders:
 * the first non-empty page after a resume replaces orderList, and later pages are appended. Event
 * 169 rewrites one listed order's status, event 177 may switch to the no-data view, and onDestroy
 * unregisters the three ids.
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
import cn.velvodex.model.AlbumOrderStatusModel;
import cn.velvodex.view.MyListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the EventCenter listener for its three ids and as the adapter's submit-click
 * callback, which forwards status changes to ChangeAlbumOrderStatusParse.
 */
public class MakingAlbumOrderFragment extends HFBaseFragment implements EventUpdateListener,AlbumOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();
    private AlbumOrderListManager mManager;
    private AlbumOrderListAdapter mAdapter;
    private MyListView albumOrderNfl;// 所有订单
    private LinearLayout orderListLl,noDataLl;// 订单列表容器
    /**
     * Orders currently shown, in the order their pages arrived; the last entry's id is the cursor
     * for the next load-more request.
     */
    private List<AlbumOrderItemModel> orderList = new ArrayList<AlbumOrderItemModel>();
    private ImageView noDataIv;
    private TextView noDataTv;
    private GetAlbumOrderListParse mGetAlbumOrderListParse;
    private ChangeAlbumOrderStatusParse mChangeAlbumOrderStatusParse;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Status codes sent with every list request; they are filled in initData, so the list is empty
     * until onActivityCreated has run.
     */
    private List<Integer> orderStatus = new ArrayList<Integer>();
    /**
     * True from onResume until the first non-empty page is shown; it decides whether event 163
     * replaces or appends and whether event 177 may clear the list.
     */
    private boolean isFirst = true;
    /**
     * Cursor of the latest request: reset on resume and replaced on each load-more by the id of
     * the last listed order.
     */
    private String fromOrderId;
    private RefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run here because the listeners and the load-more handler it installs all
        // work on the views it looks up.
        View v = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(v);
        return v;
    }

    /**
     * 初始化
     */
    public void initData() {
        mChangeAlbumOrderStatusParse = ChangeAlbumOrderStatusParse.getInstance(getActivity());
        // Cleared first so that a repeated onActivityCreated does not add the codes twice; the
        // list always ends as [5, 6].
        orderStatus.clear();
        orderStatus.add(5);
        orderStatus.add(6);
    }

    /**
     * 初始化控件
     */
    public void initViews(View v) {
        // Registered before onResume sends the first request; the same three ids are removed in
        // onDestroy.
        EventCenter.addEventUpdateListener((short) 163, this);
        EventCenter.addEventUpdateListener((short) 177, this);
        EventCenter.addEventUpdateListener((short) 169, this);
        albumOrderNfl = (MyListView) v.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) v.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
        // The no-data view starts visible and is hidden only when the first non-empty page
        // arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) v.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) v.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        mAdapter = new AlbumOrderListAdapter(getActivity(), 1, this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down refresh is off, so reloads come only from onResume and further pages only from
        // the load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With an empty list there is no cursor and no request is sent. With orders A, B
                // and C listed, C's id is sent and the next page is appended after C.
                if(orderList.size() > 0){
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(1,fromOrderId,3, orderStatus);
                }
                // Closes the footer after a 2000 ms delay in both branches, whenever the response
                // arrives.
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
    public void update(Event event) {
        // Each branch posts its list and view changes through MyApp's runOnUiThread instead of
        // changing them in update itself.
        switch (event.getId()) {
            case 163:
                final List list = (List) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page leaves both the list and the views unchanged.
                        if(list.size()==0){

                        }else{
                            // On the first page after a resume, the no-data view is hidden and the
                            // stale list is replaced. isFirst is then cleared so that later pages
                            // are appended.
                            if(isFirst){
                                if(noDataLl.getVisibility() == View.VISIBLE){
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(list);
                                mAdapter.setList(orderList);
                                // The adapter is attached only once, so later resumes reuse it and
                                // only notify it.
                                if(albumOrderNfl.getAdapter() == null){
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                isFirst = false;
                            }else{
                                orderList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 169:
                // Cast without a check: event 169 must carry an AlbumOrderStatusModel.
                final AlbumOrderStatusModel object = (AlbumOrderStatusModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int orderIndex = -1;// 状态变更订单的位置，-1 表示不在列表中
                        // Linear search by order id: the first match wins, and an order that is
                        // not listed is ignored.
                        for (int i = 0 ;i<orderList.size();i++){
                            if(orderList.get(i).getOrderId().equals(object.getOrderId())){
                                orderIndex = i;
                                break;
                            }
                        }
                        final AlbumOrderItemModel model = orderIndex >= 0 ? orderList.get(orderIndex) : null;
                        if(model != null){
                            // The status is changed in place on the listed model, which is then
                            // stored at the same index and redrawn.
                            model.setOrderStatus(object.getOrderStatus());
                            orderList.set(orderIndex,model);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 177:///没有数据
                // An empty first page after a resume clears the list and switches to the no-data
                // view. After an empty later page, pages already shown stay visible.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While isFirst is still true, no page has arrived since the last resume,
                        // so entries left from before are dropped.
                        if(orderList.size() ==0 || isFirst){
                            orderList.clear();
                            mAdapter.notifyDataSetChanged();
                            if(noDataLl.getVisibility() ==  View.GONE){
                                noDataLl.setVisibility(View.VISIBLE);
                                albumOrderNfl.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over: the next non-empty page replaces what is listed instead of
        // being appended.
        isFirst = true;
        fromOrderId = "";
        // Sends the same fixed arguments as load-more; only the cursor differs.
        mManager.getOrderList(1,fromOrderId,3,orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the three ids registered in initViews.
        EventCenter.removeListener((short) 163, this);
        EventCenter.removeListener((short) 177, this);
        EventCenter.removeListener((short) 169, this);
    }


    @Override
    public void onClickChanged(String orderID,int orderStatus) {
        // Passes on the clicked order id and status with the fixed values 6 and 1. The list is not
        // changed here; listed statuses change only in the event 169 branch.
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(orderID,orderStatus,6,1);
    }

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean showBottomBar) {

    }
}
