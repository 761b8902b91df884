/*
 * Shows a paged list of album orders filtered by the single status code 4, and keeps it in step
 * with events from EventCenter. onCreateView builds the views and registers for events 182, 171
 * and 187. onActivityCreated sets the filter, and onResume, which follows both, sets isFirst and
 * requests a page through AlbumOrderListManager. Event 182 carries a page of orders: the first
 * non-empty page after a resume replaces orderList, and later pages are appended. Event 171
 * rewrites one listed order's status, event 187 may switch to the no-data view, and onDestroy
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

/**
 * Serves both as the EventCenter listener for its three ids and as the adapter's submit-click
 * callback, which forwards status changes to ChangeAlbumOrderStatusParse.
 */
public class MakingAlbumOrderPhotoGrapherFragment extends HFBaseFragment implements EventUpdateListener,AlbumOrderListPhotoGrapherAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();
    private AlbumOrderListManager mManager;
    private AlbumOrderListPhotoGrapherAdapter mAdapter;
    private MyListView albumOrderNfl;// 所有订单
    private LinearLayout orderListLl,noDataLl;// 订单列表容器
    /**
     * Listed orders in arrival order; the id of the last one is the load-more cursor.
     */
    private List<AlbumOrderItemModel> orderList = new ArrayList<AlbumOrderItemModel>();
    private ImageView noDataIv;
    private TextView noDataTv;
    private GetAlbumOrderListParse mGetAlbumOrderListParse;
    private ChangeAlbumOrderStatusParse mChangeAlbumOrderStatusParse;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Filter sent with every list request, filled in initData before onResume runs.
     */
    private List<Integer> orderStatus = new ArrayList<Integer>();
    /**
     * Set by onResume and cleared by the first non-empty page; it chooses between replacing and
     * appending in event 182 and allows clearing in event 187.
     */
    private boolean isFirst = true;
    /**
     * Cursor of the latest request: reset on resume and replaced on each load-more by the last
     * listed order's id.
     */
    private String fromOrderId;
    private RefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and wired here, so the listeners in initViews always have their views.
        View v = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(v);
        return v;
    }

    /**
     * 初始化
     */
    public void initData() {
        mChangeAlbumOrderStatusParse = ChangeAlbumOrderStatusParse.getInstance(getActivity());
        // Cleared first, so repeated calls still leave exactly [4].
        orderStatus.clear();
        orderStatus.add(4);
    }

    /**
     * 初始化控件
     */
    public void initViews(View v) {
        // Registered before the first request from onResume; removed again in onDestroy.
        EventCenter.addEventUpdateListener((short) 182, this);
        EventCenter.addEventUpdateListener((short) 171, this);
        EventCenter.addEventUpdateListener((short) 187, this);
        albumOrderNfl = (MyListView) v.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) v.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) v.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) v.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        // Built with the argument 2, while the list requests in this fragment pass 2 as their
        // first argument.
        mAdapter = new AlbumOrderListPhotoGrapherAdapter(getActivity(), 2, this);
        mManager = AlbumOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down refresh is off; only the footer loads further pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No cursor exists for an empty list, so no request is sent. With orders A and B
                // listed, B's id is sent and the new page is appended after B.
                if(orderList.size() > 0){
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(2,fromOrderId,2, orderStatus);
                }
                // The footer closes after 2000 ms whether or not a request was sent.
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
        // List and view changes are all posted through MyApp's runOnUiThread.
        switch (event.getId()) {
            case 182:
                final List list = (List) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page changes nothing.
                        if(list.size()==0){

                        }else{
                            // First page after a resume: the no-data view is hidden, the list is
                            // replaced, and isFirst is cleared so that the next pages append.
                            if(isFirst){
                                if(noDataLl.getVisibility() == View.VISIBLE){
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(list);
                                mAdapter.setList(orderList);
                                // Attached only once; later pages and resumes only notify the
                                // adapter.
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
            case 171:
                // Cast without a check: event 171 must carry an AlbumOrderStatusModel.
                final AlbumOrderStatusModel object = (AlbumOrderStatusModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int orderIndex = -1;// 状态变更订单的位置，-1 表示不在列表中
                        // Searches by order id, stops at the first match, and ignores ids that are
                        // not listed.
                        for (int i = 0 ;i<orderList.size();i++){
                            if(orderList.get(i).getOrderId().equals(object.getOrderId())){
                                orderIndex = i;
                                break;
                            }
                        }
                        final AlbumOrderItemModel model = orderIndex >= 0 ? orderList.get(orderIndex) : null;
                        if(model != null){
                            // The model is updated in place, written back at the same index and
                            // redrawn.
                            model.setOrderStatus(object.getOrderStatus());
                            orderList.set(orderIndex,model);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 187:///没有数据
                // An empty first page after onResume clears the list and shows the no-data view.
                // After an empty later page, pages already shown are kept.
                if(orderList.size() == 0 || isFirst){
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderList.clear();
                            mAdapter.notifyDataSetChanged();
                            if(noDataLl.getVisibility() ==  View.GONE){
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
        // The next non-empty page replaces the current list.
        isFirst = true;
        fromOrderId = "";
        // Same fixed arguments as load-more apart from the cursor.
        mManager.getOrderList(2,fromOrderId,2,orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the three ids registered in initViews.
        EventCenter.removeListener((short) 182, this);
        EventCenter.removeListener((short) 171, this);
        EventCenter.removeListener((short) 187, this);
    }


    @Override
    public void onClickChanged(String orderID, int orderStatus) {
        // Forwards the clicked order with the fixed values 4 and 2. The list is not touched here;
        // statuses change only in the event 171 branch.
        mChangeAlbumOrderStatusParse.changeAlbumOrderStatus(orderID,orderStatus,4,2);
    }

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean showBottomBar) {

    }
}
