/*
 * Shows a course's comments, score and sponsor tags. initData reads courseId from the host
 * activity's intent and asks GetActivityCommentParse for comments. Results come back through
 * EventCenter: 10205 carries a list of comment models, 10206 a SocialClassDetailModel, and 10241
 * has no payload used here. These listeners are added in initViews and removed in onDestroy.
 * update posts each case to the UI thread, where it switches between the placeholder and the list,
 * fills the score and adds tag chips.
 */
package cn.velvodex.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.velvodex.HFBaseFragment;
import cn.velvodex.MyApp;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.adapter.SocialClassCommentAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.GetActivityCommentParse;
import cn.velvodex.model.SocialClassCommentModel;
import cn.velvodex.model.SocialClassDetailModel;
import cn.velvodex.protocol.HfProtocol;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.view.FlowLayout;
import cn.velvodex.view.MyListView;

import com.velvodex.activity.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SocialClassCommentFragment extends HFBaseFragment implements EventUpdateListener {
    private String TAG = getClass().getSimpleName();
    private TextView rankingTv;
    private FlowLayout flowlayout;
    private MyListView commentLv;
    private LinearLayout orderListLl;
    private SocialClassCommentAdapter mAdapter;
    private List<SocialClassCommentModel> commentList = new ArrayList<>();
    private GetActivityCommentParse mGetActivityCommentParse;
    private RefreshLayout refreshLayout;
    private int courseId;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private DecimalFormat df = new DecimalFormat("######0.0");


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_class_comment, null);
        initViews(view);
        return view;
    }

    public void initData() {
        mGetActivityCommentParse = GetActivityCommentParse.getInstance(getActivity());
        Intent intent = getActivity().getIntent();
        courseId = intent.getIntExtra("courseId", 0);
        // Uses the same arguments as the refresh listener. The parse reports back through the
        // events handled in update.
        mGetActivityCommentParse.getActivityCommentList(commentList, 0, courseId, 1);
    }

    public void initViews(View view) {
        EventCenter.addEventUpdateListener((short) 10205, this);
        EventCenter.addEventUpdateListener((short) 10206, this);
        EventCenter.addEventUpdateListener((short) 10241, this);
        rankingTv = (TextView) view.findViewById(R.id.tv_ranking);
        flowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);
        commentLv = (MyListView) view.findViewById(R.id.lv_class_comment);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The placeholder starts visible with a loading text. It stays until a non-empty batch
        // arrives, or until 10241 replaces the text.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("评论列表载入中");


        mAdapter = new SocialClassCommentAdapter(getActivity());
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        // Both pull gestures are off, so the refresh and load-more listeners below run only if the
        // gestures are enabled.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh empties the stored list and requests again with 0 as the second
                // argument; load-more keeps the list and passes 1.
                commentList.clear();
                mGetActivityCommentParse.getActivityCommentList(commentList, 0, courseId, 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mGetActivityCommentParse.getActivityCommentList(commentList, 1, courseId, 1);
            }
        });


    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests start only after onCreateView has built the views and registered the listeners,
        // so the first event finds them in place.
        initData();
    }

    @Override
    public void update(Event event) {
        final short id = event.getId();
        switch (id) {
            case 10205:
                final List<SocialClassCommentModel> dataList = (List<SocialClassCommentModel>) event.getObject();
                Log.e(TAG, "dataList.size()===" + dataList.size());
                // Views are touched only inside runnables posted to the UI thread through MyApp.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty batch changes nothing and leaves the placeholder as it is.
                        if (dataList.size() != 0) {
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                commentLv.setVisibility(View.VISIBLE);
                            }
                            // commentList gathers every batch, while the adapter gets only the
                            // current one. The adapter is attached on the first non-empty batch.
                            commentList.addAll(dataList);
                            mAdapter.setList(dataList);
                            if (commentLv.getAdapter() == null) {
                                commentLv.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 10206:
                final SocialClassDetailModel detailModel = (SocialClassDetailModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw ranking is divided by ten and shown with one decimal, with a
                        // local format rather than the df field; for example, 45 becomes "4.5" and
                        // 40 becomes "4.0".
                        BigDecimal ranking = new BigDecimal(detailModel.getCourseRanking());
                        BigDecimal ten = new BigDecimal(10);
                        DecimalFormat df = new DecimalFormat("#0.0");
                        String rank = df.format(ranking.divide(ten));
                        rankingTv.setText(rank);
                        if (detailModel.getSponsorTagList().size() > 0) {
                            // Each tag becomes a single-line chip 30dp high, with 10dp side
                            // margins and 15dp side padding. Chips are added without clearing old
                            // ones, so a repeated event adds its tags again.
                            for (HfProtocol.GetActivityDetailsRes.Tag data : detailModel.getSponsorTagList()) {
                                int height = ViewUtils.dip2px(MyApp.getContext(), 30);
                                ViewGroup.MarginLayoutParams tagLp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                        height);
                                tagLp.setMargins(ViewUtils.dip2px(MyApp.getContext(), 10), 0, ViewUtils.dip2px(MyApp.getContext(), 10), 0);

                                TextView tvTag = new TextView(MyApp.getContext());
                                tvTag.setPadding(ViewUtils.dip2px(MyApp.getContext(), 15), 0, ViewUtils.dip2px(MyApp.getContext(), 15), 0);
                                tvTag.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.baby_image_descrip));
                                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tvTag.setText((data.getTagLabel()));
                                tvTag.setGravity(Gravity.CENTER_VERTICAL);
                                tvTag.setLines(1);
                                tvTag.setBackgroundResource(R.drawable.social_classroom_comment_g_bg);
                                flowlayout.addView(tvTag, tagLp);
                            }
                        } else {
                            // With no tags, the whole tag area is hidden.
                            flowlayout.setVisibility(View.GONE);
                        }

                    }
                });

                break;
            case 10241:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Switches views only if the placeholder is hidden; the no-comment text is
                        // set either way.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            commentLv.setVisibility(View.GONE);
                        }
                        noDataTv.setText("该课程暂无评论");
                    }
                });
        }
    }

    @Override
    public void showTitle(ITitleLayoutListener titleLayoutListener, boolean showTitle) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Removes the three listeners added in initViews, so they stay registered until onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.removeListener((short) 10205, this);
        EventCenter.removeListener((short) 10206, this);
        EventCenter.removeListener((short) 10241, this);
    }
}
