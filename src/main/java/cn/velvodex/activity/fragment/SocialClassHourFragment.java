/*
 * Shows the lessons of one activity in a list that is filled only by EventCenter event 10204,
 * registered in initViews and removed in onDestroy. Until a non-empty lesson list arrives, the
 * no-data placeholder stays visible with its loading text and the list has no adapter.
 * Pull-to-refresh has an empty handler and load-more is disabled, so the list changes only through
 * that event.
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
import cn.velvodex.adapter.SocialClassHourAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SocialClassHourFragment extends HFBaseFragment implements EventUpdateListener {
    private DecimalFormat df = new DecimalFormat("######0.00");
    private LinearLayout orderListLl;
    private TextView noDataTv;
    private ImageView noDataIv;
    private LinearLayout noDataLl;
    private String TAG = this.getClass().getSimpleName();
    private MyListView lessonLv;
    private RefreshLayout refreshLayout;
    private List<HfProtocol.GetActivityDetailsRes.Lesson> lessonList = new ArrayList<>();
    private SocialClassHourAdapter mAdapter;

    public SocialClassHourFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call, unlike SocialClassFragment, which keeps its root
        // view.
        View rootView = inflater.inflate(R.layout.fragment_social_class_hour, null);
        initViews(rootView);
        return rootView;
    }

    public void initViews(View v) {
        EventCenter.addEventUpdateListener((short) 10204, this);
        lessonLv = (MyListView) v.findViewById(R.id.lv_class_hour);
        orderListLl = (LinearLayout) v.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) v.findViewById(R.id.ll_no_data);
        // Starts with the placeholder shown; update hides it once lessons arrive.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) v.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) v.findViewById(R.id.tv_no_data);
        noDataTv.setText("课时列表载入中");
        mAdapter = new SocialClassHourAdapter(getActivity());

        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // With load-more switched off, only the pull-down gesture remains, and its handler does
        // nothing.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs once the host activity is created; its body is empty.
        initData();
    }

    public void initData() {



    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean isVisibleToUser) {

    }

    @Override
    public void update(Event event) {
        switch (event.getId()) {
            case 10204:
                // The event object is cast to the lesson list type without a check, so a list with
                // other elements would only fail when the adapter reads it.
                final List<HfProtocol.GetActivityDetailsRes.Lesson> dataList = (List<HfProtocol.GetActivityDetailsRes.Lesson>) event.getObject();
                Log.e(TAG, "dataList.size()===" + dataList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list is ignored, so the placeholder and any earlier lessons
                        // stay on screen. For example, a first event with 0 lessons leaves the
                        // loading text visible.
                        if (dataList.size() != 0) {
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                lessonLv.setVisibility(View.VISIBLE);
                            }
                            mAdapter.setList(dataList);
                            // The adapter is attached only on the first non-empty list; later
                            // events just swap its data and notify it.
                            if (lessonLv.getAdapter() == null) {
                                lessonLv.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in initViews.
        EventCenter.removeListener((short) 10204, this);
    }
}
