/*
 * Shows paged orders filtered by status 7, fetched from a shared manager and delivered back
 * through events. onResume resets the cursor and the isFirst flag and requests the first page.
 * Event 10217 brings a page: the first non-empty page of a cycle replaces the list and attaches
 * the adapter, and later pages are appended. Load-more uses the last loaded order's id as the
 * cursor. Event 10221 brings back the empty-state view, and both listeners are removed in
 * onDestroy.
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

//已完成的订单
public class CompletedSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener, SocialClassOrderListAdapter.onSubmitClickListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Holds every loaded page in order; its last element supplies the load-more cursor, and the
     * adapter is given this same list.
     */
    private List<SocialClassOrderModel> orderList = new ArrayList<>();

    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;

    private SocialClassOrderListManager mManager;
    private SocialClassOrderListAdapter mAdapter;
    private RefreshLayout refreshLayout;

    /**
     * Empty for the first page, otherwise the id of the last loaded order.
     */
    private String fromOrderId;
    /**
     * Status filter sent with every request; after initData it holds only 7.
     */
    private List<Integer> orderStatus = new ArrayList<>();

    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * True until the first non-empty page of a load cycle arrives; onResume sets it again so the
     * next page replaces rather than appends.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onResume, so the filter holds 7 before the first request
        // goes out.
        initData();
    }

    public void initData() {
        Integer closedStatus = 7;
        // The check keeps a single 7 in the filter if initData runs again for the same instance.
        if (!orderStatus.contains(closedStatus)) {
            orderStatus.add(closedStatus);
        }
    }

    public void initViews(View view) {
        // 10217 carries a list of orders, and 10221 only switches to the empty state; both are
        // removed in onDestroy.
        EventCenter.addEventUpdateListener((short) 10217, this);
        EventCenter.addEventUpdateListener((short) 10221, this);
        albumOrderNfl = (MyListView) view.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The empty state shows until a non-empty page arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");


        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1, this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off; reloading happens in onResume, so only the load-more footer is
        // used.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The last loaded order's id becomes the cursor, so the next page follows it; an
                // empty list sends "" just as onResume does.
                fromOrderId = orderList.isEmpty() ? "" : orderList.get(orderList.size() - 1).getOrderId();
                mManager.getOrderList(1, fromOrderId, 3, orderStatus);
                // The footer closes after 2000 ms whether or not a page has arrived.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean s) {

    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10217:
                final List<SocialClassOrderModel> dataList = (List<SocialClassOrderModel>) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        // An empty page changes nothing, so a load-more that returns no orders
                        // leaves the list as it was.
                        if (dataList.size() != 0) {
                            if (isFirst) {
                                if (noDataLl.getVisibility() == View.VISIBLE) {
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll(dataList);
                                mAdapter.setList(orderList);
                                // The adapter is attached only once, and later cycles only notify
                                // it.
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                isFirst = false;
                            } else {
                                // Later pages go after the existing rows, which moves the cursor
                                // to the newest last id.
                                orderList.addAll(dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
                break;
            case 10221:
                // The empty-state view comes back when no orders are loaded or the first page after
                // onResume is empty.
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
        // With the flag and cursor reset, the response replaces whatever rows are shown.
        isFirst = true;
        fromOrderId = "";
        mManager.getOrderList(1, fromOrderId, 3, orderStatus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10217, this);
        EventCenter.removeListener((short) 10221, this);
    }

    /**
     * Submit clicks from the adapter trigger nothing here.
     */
    @Override
    public void onClickChanged(String orderId, int state) {

    }
}
