/*
 * Lists the user's social-class orders with paging. onResume requests the first page, and the
 * load-more gesture requests the page after the last order shown. Results arrive in update: a
 * 10214 event carries a page of orders, which replaces the list for the first page and is appended
 * after that, and a 10218 event can switch to the empty-state view. The isFirst flag, reset on
 * every resume, decides between replacing and appending. orderStatus holds the status filter sent
 * with every request, and all view changes are posted to the UI thread.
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

public class AllSocialClassOrderFragment extends HFBaseFragment implements EventUpdateListener, SocialClassOrderListAdapter.onSubmitClickListener {
    private String TAG = this.getClass().getSimpleName();
    private MyListView albumOrderNfl;
    private LinearLayout orderListLl;
    private List<SocialClassOrderModel> orderList = new ArrayList<>();
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Paging cursor: the id of the last loaded order, or empty for the first page.
     */
    private String fromOrderId;
    /**
     * Status filter passed to every request; initData puts a single 0 in it.
     */
    private List<Integer> orderStatus = new ArrayList<>();
    private SocialClassOrderListAdapter mAdapter;
    /**
     * True until the first non-empty page after a resume is shown; update uses it to choose
     * replace over append.
     */
    private boolean isFirst = true;
    private SocialClassOrderListManager mManager;
    private RefreshLayout refreshLayout;

    private ImageView noDataIv;
    private TextView noDataTv;
    private LinearLayout noDataLl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_order, null);
        initViews(view);
        return view;
    }

    @Override
    public void showTitle(ITitleLayoutListener title, boolean isTitleNeedClick) {
    }

    public void initData() {
        // The check keeps the filter at a single 0 entry if initData runs more than once.
        if (!orderStatus.contains(0)) {
            orderStatus.add(0);
        }
    }

    public void initViews(View contentView) {
        EventCenter.addEventUpdateListener((short) 10214, this);
        EventCenter.addEventUpdateListener((short) 10218, this);
        albumOrderNfl = (MyListView) contentView.findViewById(R.id.lv_album_order);
        orderListLl = (LinearLayout) contentView.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) contentView.findViewById(R.id.ll_no_data);
        // The empty-state view starts visible and is hidden once a non-empty page arrives.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) contentView.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) contentView.findViewById(R.id.tv_no_data);
        noDataTv.setText("您还没有相关订单");
        mAdapter = new SocialClassOrderListAdapter(getActivity(), 1, this);
        mManager = SocialClassOrderListManager.getInstance(MyApp.getContext());
        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Pull-to-refresh is off and only load-more is enabled; a fresh first page comes from
        // onResume instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no orders there is no cursor, so the spinner is stopped at once and nothing
                // is requested.
                if (orderList.size() == 0) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                // The last order's id becomes the cursor, e.g. after orders A, B and C the next
                // request starts from C's id.
                fromOrderId = orderList.get(orderList.size() - 1).getOrderId();
                mManager.getOrderList(1, fromOrderId, 0, orderStatus);
                // The spinner is closed after a 2000 ms delay rather than when the page arrives.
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
        switch (event.getId()) {
            case 10214:
                final List<Object> dataList = (List<Object>) event.getObject();
                Log.e(TAG, "orderList.size()===" + orderList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty page changes nothing here; the empty state is left to the 10218
                        // event.
                        if (dataList.size() != 0) {
                            if (isFirst) {
                                if (noDataLl.getVisibility() == View.VISIBLE) {
                                    noDataLl.setVisibility(View.GONE);
                                    albumOrderNfl.setVisibility(View.VISIBLE);
                                }
                                orderList.clear();
                                orderList.addAll((List<SocialClassOrderModel>) (Object) dataList);
                                mAdapter.setList(orderList);
                                // The adapter is attached only once; later first pages just
                                // refresh it through notifyDataSetChanged.
                                if (albumOrderNfl.getAdapter() == null) {
                                    albumOrderNfl.setAdapter(mAdapter);
                                }
                                mAdapter.notifyDataSetChanged();
                                isFirst = false;
                            } else {
                                // Later pages are appended to the same list the adapter already
                                // holds, so a notify is enough to show them.
                                orderList.addAll((List<SocialClassOrderModel>) (Object) dataList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                break;
            case 10218:
                // The empty state appears if nothing has loaded or the first page is empty. A
                // 10218 for a later page leaves the rows visible.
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
        // Each resume restarts paging, so the next 10214 page replaces the list even if rows are
        // already shown.
        isFirst = true;
        fromOrderId = "";
        mManager.getOrderList(1, "", 0, orderStatus);
    }

    @Override
    public void onClickChanged(String orderId, int position) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10214, this);
        EventCenter.removeListener((short) 10218, this);
    }
}
