/*
 * Shows a paged list of social class orders with status 1, the value the field comment marks as
 * awaiting payment. onResume resets paging and asks SocialClassOrderListManager for the first
 * page. Results come back through EventCenter as event 10215, which carries a list of orders, or
 * event 10219, which update treats as an empty result. update applies both on the UI thread: the
 * first non-empty page after onResume replaces the rows, and later load-more pages are appended.
 * initData must put 1 into orderStatus before the first request, and the lifecycle order
 * onCreateView, onActivityCreated, onResume ensures that.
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
 * 未付款的订单列表
 */
public class UnpaidSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener,
        SocialClassOrderListAdapter.onSubmitClickListener {
    private String TAG = getClass().getSimpleName();
    private MyListView  albumOrderNfl;
    private SocialClassOrderListAdapter mAdapter;
    private SocialClassOrderListManager mManager;
    private  RefreshLayout refreshLayout;

    /**
     * Paging cursor holding the id of the last order shown, sent with load-more requests; onResume
     * resets it to an empty string for the first page.
     */
    private String fromOrderId;


    /**
     * Rows currently shown; update clears, fills and appends to this list and then notifies
     * mAdapter.
     */
    private List<SocialClassOrderModel> orderList = new ArrayList<>();

    private LinearLayout orderListLl;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private  DecimalFormat df = new DecimalFormat("######0.00");



    /**
     要查询的订单状态，1：待付款
     */
    private List<Integer> orderStatus = new ArrayList<>();
    /**
     * True until the first non-empty page after onResume has been applied; it decides whether a
     * page replaces or extends the rows, and whether an empty result clears them.
     */
    private boolean isFirst = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(view);
        return view;
    }

    public void initData() {
        // The check keeps the status list at a single 1 if onActivityCreated runs again for this
        // instance.
        if (!orderStatus.contains(1)) {
            orderStatus.add(1);
        }
    }

    public void initViews(View view) {
        // Both listeners are registered here and removed in onDestroy; the ids match the cases in
        // update.
        EventCenter.addEventUpdateListener((short) 10215, this);
        EventCenter.addEventUpdateListener((short) 10219, this);

        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty view stays visible until the first non-empty page arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");

        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1, this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-down refresh is off, so the list reloads from the top only when onResume fires.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 以最后一条订单为起点加载下一页
                if (!orderList.isEmpty()) {
                    // With three rows loaded, the third row's order id becomes the cursor; with no
                    // rows loaded, nothing is requested.
                    fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                    mManager.getOrderList(1, fromOrderId, 1, orderStatus);
                }
                // The footer closes after 2000 ms whether or not a request was sent, so it does
                // not wait for the reply event.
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
    public void onClickChanged(String order_id, final int status) {

    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            //更新订单列表
            case 10215:
                final List<SocialClassOrderModel> dataList = (List<SocialClassOrderModel>) event.getObject();
                // Logs the size before this page is added, because the rows change only inside the
                // runnable below.
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list here changes nothing; clearing for an empty result is done
                        // by event 10219.
                        if (dataList.size() != 0) {
                            if (isFirst) {
                                if (noDataLl.getVisibility() == View.VISIBLE) {
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(dataList);
                                mAdapter.setList(orderList);
                                // The adapter is attached only once; later pages just notify it.
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                isFirst = false;
                            } else {
                                // Load-more pages are appended after the existing rows.
                                orderList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 10219:
                // An empty first page after onResume clears the old rows and shows the empty view;
                // an empty later page leaves the loaded orders.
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
            default:
                break;
        }
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean show) {

    }

    @Override
    public void onResume() {
        super.onResume();
        isFirst = true;
        fromOrderId = "";
        // Resetting isFirst and the cursor first makes the next 10215 replace the rows instead of
        // appending to stale ones.
        mManager.getOrderList(1, "", 1, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10215, this);
        EventCenter.removeListener((short) 10219, this);
    }
}
