/*
 * Shows a paged list of social class orders filtered by status code 5, loaded through
 * SocialClassOrderListManager. onCreateView builds the views and registers for events 10216 and
 * 10220, onActivityCreated adds the filter code, and onResume sets isFirst and requests a page.
 * Event 10216 carries a page: the first non-empty page after a resume replaces orderList, and
 * later pages are appended. Event 10220 may switch to the no-data view, and onDestroy unregisters
 * both ids.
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

/**
 * Registers with EventCenter and with the adapter's submit-click callback, but the callback body
 * is empty.
 */
public class PendingSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener,SocialClassOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();
    private SocialClassOrderListManager mManager;
    private SocialClassOrderListAdapter mAdapter;
    private MyListView albumOrderNfl;// 所有订单
    private LinearLayout orderListLl,noDataLl;// 订单列表容器
    /**
     * Listed orders in arrival order; the last one's id is the load-more cursor.
     */
    private List<SocialClassOrderModel> orderList = new ArrayList<SocialClassOrderModel>();
    private ImageView noDataIv;
    private TextView noDataTv;
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Filter for every list request; initData fills it before the first request.
     */
    private List<Integer> orderStatus = new ArrayList<Integer>();
    /**
     * True from onResume until a non-empty page is shown; it decides between replacing and
     * appending.
     */
    private boolean isFirst = true;
    private String fromOrderId;
    private RefreshLayout refreshLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(v);
        return v;
    }

    /**
     * 初始化
     */
    public void initData() {
        // The contains check keeps 5 from being added twice when onActivityCreated runs again on
        // the same instance.
        if(!orderStatus.contains(5)){
            orderStatus.add(5);
        }
    }

    /**
     * 初始化控件
     */
    public void initViews(View v) {
        // Both ids fit in a short, so the casts keep their values; they are removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 10216, this);
        EventCenter.addEventUpdateListener((short) 10220, this);
        albumOrderNfl = (MyListView) v.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) v.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
        // Stays visible until the first non-empty page arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) v.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) v.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1, this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down refresh is off; only the footer requests further pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No cursor exists for an empty list, so nothing is requested. With orders A and B
                // listed, B's id is sent and the reply is appended.
                if(orderList.size() > 0){
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(1,fromOrderId,2, orderStatus);
                }
                // The footer closes after 2000 ms in both branches.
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
        // Changes are posted through MyApp's runOnUiThread.
        switch (event.getId()) {
            case 10216:
                final List list = (List) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page changes nothing.
                        if(list.size()==0){

                        }else{
                            // First page after a resume: the no-data view is hidden, the old list
                            // is replaced, and isFirst is cleared so later pages append.
                            if(isFirst){
                                if(noDataLl.getVisibility() == View.VISIBLE){
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(list);
                                mAdapter.setList(orderList);
                                // The adapter is attached once and only notified afterwards.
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

            case 10220:///没有数据
                // Switches to the no-data view when nothing is listed or a reload is pending.
                if(orderList.size() ==0 || isFirst){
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
        // The next non-empty page replaces instead of appending.
        isFirst = true;
        fromOrderId = "";
        // Same fixed arguments as load-more except the cursor.
        mManager.getOrderList(1,fromOrderId,2,orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two ids registered in initViews.
        EventCenter.removeListener((short) 10216, this);
        EventCenter.removeListener((short) 10220, this);

    }


    @Override
    public void onClickChanged(String orderID,int orderStatus) {
    }

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean showBottomBar) {

    }
}
