/*
 * Shows the comments and score of one course, whose id is read from the host Activity's intent
 * extra "courseId". initViews, called from onCreateView, finds the views and registers the
 * fragment on EventCenter for six event ids; onDestroy removes the same six. initData runs later
 * from onActivityCreated and asks GetActivityCommentParse for the comment list with argument 0 and
 * type 2. Replies come back through update as events: comment batches, an empty-course notice, a
 * successful submit, a server error, a course flag that shows or hides the comment entry, and the
 * course score. Every view change in update is posted through MyApp.runOnUiThread.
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
import cn.velvodex.adapter.SocialClassCommentAdapter;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ActivityCommentParse;
import cn.velvodex.event.parse.GetActivityCommentParse;
import cn.velvodex.model.SocialClassCommentModel;
import cn.velvodex.utils.DialogUtil;
import cn.velvodex.utils.T;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.ratingbar.RotationRatingBar;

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

public class HomeClassCommentFragment extends HFBaseFragment implements EventUpdateListener {
    /**
     * Simple class name used as the log tag.
     */
    private String TAG = getClass().getSimpleName();

    private TextView rankingTv;
    private RotationRatingBar rb;
    private LinearLayout commentLl;
    /**
     * 活动（课程）ID
     */
    private int courseId;
    /**
     * 评论列表数据
     */
    private List<SocialClassCommentModel> commentList = new ArrayList<>();
    private MyListView commentLv;
    private LinearLayout noDataLl;
    private ImageView noDataIv;
    private TextView noDataTv;
    private SocialClassCommentAdapter mAdapter;
    private RefreshLayout refreshLayout;
    private GetActivityCommentParse mGetActivityCommentParse;
    private LinearLayout orderListLl;
    private ActivityCommentParse mActivityCommentParse;
    /**
     * Set to 2 in initData; the submit dialog passes it along, and the submit-success handler only
     * acts when it is 2.
     */
    private int commentType;
    private DecimalFormat df = new DecimalFormat("######0.0");
    /**
     * Stays 0 until the first nonzero score event; later score events are ignored once it is set.
     */
    private int courseRanking;

    @Override
    public void showTitle(ITitleLayoutListener listener, boolean isShow) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_home_class_comment, null);
        initViews(view);
        return view;

    }

    public void initData() {
        mGetActivityCommentParse = GetActivityCommentParse.getInstance(getActivity());
        mActivityCommentParse = ActivityCommentParse.getInstance(getActivity());
        // getIntExtra returns 0 when the extra is absent, so requests then carry course id 0.
        courseId = getActivity().getIntent().getIntExtra("courseId", 0);
        commentType = 2;
        // The reply arrives as event 10205 and is handled in update.
        mGetActivityCommentParse.getActivityCommentList(commentList, 0, courseId, 2);
    }

    public void initViews(View view) {
        // Each id registered here is removed in onDestroy; the two lists must stay in step or the
        // listener stays registered.
        EventCenter.addEventUpdateListener((short) 10205, this);
        EventCenter.addEventUpdateListener((short) 10241, this);
        EventCenter.addEventUpdateListener((short) 10222, this);
        EventCenter.addEventUpdateListener((short) 10231, this);
        EventCenter.addEventUpdateListener((short) 10277, this);
        EventCenter.addEventUpdateListener((short) 10278, this);
        rankingTv = (TextView) view.findViewById(R.id.tv_ranking);
        rb = (RotationRatingBar) view.findViewById(R.id.rb_score);

        commentLv = (MyListView) view.findViewById(R.id.lv_class_comment);
        orderListLl = (LinearLayout) view.findViewById(R.id.ll_order_list);
        commentLl = (LinearLayout) view.findViewById(R.id.ll_comment);
        commentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil dialogUtil = new DialogUtil(getActivity());
                dialogUtil.customCommentDialog("提交", "取消", 1, new DialogUtil.ClickCommentYes() {
                    @Override
                    public void onClickCommentYes(String content, int score) {
                        ArrayList<Integer> className = new ArrayList<Integer>();
                        // The dialog score is multiplied by 10, e.g. 4 becomes 40; the score event
                        // 10278 divides by 10 when showing it. An empty class list is sent.
                        mActivityCommentParse.activityComment(String.valueOf(courseId), className, content, score * 10, 0, 0, commentType);
                    }
                }, new DialogUtil.ClickNo() {
                    @Override
                    public void onClickNo() {

                    }
                });
            }
        });
        noDataLl = (LinearLayout) view.findViewById(R.id.ll_no_data);
        // The no-data panel shows a loading text until event 10205 brings rows or 10241 reports
        // none.
        noDataLl.setVisibility(View.VISIBLE);
        noDataIv = (ImageView) view.findViewById(R.id.iv_no_data);
        noDataTv = (TextView) view.findViewById(R.id.tv_no_data);
        noDataTv.setText("评论列表载入中");
        mAdapter = new SocialClassCommentAdapter(getActivity());

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull to refresh and load-more gestures are both turned off, so the listeners below are
        // not triggered by them.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared before requesting with argument 0 so the reload does not add to old
                // rows.
                commentList.clear();
                mGetActivityCommentParse.getActivityCommentList(commentList, 0, courseId, 2);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //获取更多评论数据
                mGetActivityCommentParse.getActivityCommentList(commentList, 1, courseId, 2);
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
            //评论列表
            case 10205:
                final List<SocialClassCommentModel> dataList = (List<SocialClassCommentModel>) event.getObject();
                Log.e(TAG, "dataList.size()===" + dataList.size());
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty batch leaves the views as they are.
                        if (dataList.size() != 0) {
                            if (noDataLl.getVisibility() == View.VISIBLE) {
                                noDataLl.setVisibility(View.GONE);
                                commentLv.setVisibility(View.VISIBLE);
                            }

                            // commentList keeps every row received so far.
                            commentList.addAll(dataList);
                            mAdapter.setList(dataList);
                            // The adapter is attached to the list on the first non-empty batch
                            // only.
                            if (commentLv.getAdapter() == null) {
                                commentLv.setAdapter(mAdapter);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            //该课程无评论
            case 10241:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Swaps to the no-data panel only if the list is currently showing, then
                        // changes the text.
                        if (noDataLl.getVisibility() == View.GONE) {
                            noDataLl.setVisibility(View.VISIBLE);
                            commentLv.setVisibility(View.GONE);
                        }
                        noDataTv.setText("该课程暂无评论");
                    }
                });
                break;
            //发表评论成功后刷新数据
            case 10222:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // commentType is 2, so a successful submit always hides the comment entry
                        // and reloads the list from argument 0.
                        if (commentType == 2) {
                            T.showShort(MyApp.getContext(), "提交评价成功");
                            commentLl.setVisibility(View.GONE);
                            commentList.clear();
                            mGetActivityCommentParse.getActivityCommentList(commentList, 0, courseId, 2);
                        }

                    }
                });
                break;
            //服务器错误
            case 10231:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(MyApp.getContext(), "服务器错误,请重试");
                    }
                });
                break;
            //课程标志位，决定是否显示评价入口
            case 10277:
                final int flag = (int) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Bit value 8 decides the entry: flag 9 (binary 1001) gives 9 & 8 = 8 and
                        // shows it, flag 7 (binary 0111) gives 0 and hides it.
                        if ((flag & 8) != 0) {
                            Log.e(TAG, "flag===" + flag + "---------(flag& HfProtocol.MCGetListRes.COURSE_FLAG.COURSE_FLAG_NEEDCOMMENT_VALUE)!=0");
                            commentLl.setVisibility(View.VISIBLE);
                        } else {
                            commentLl.setVisibility(View.GONE);
                        }
                    }
                });

                break;
            //课程评分
            case 10278:
                int ranking = (int) event.getObject();
                // Only the first nonzero score is kept, so repeated events do not redraw the
                // rating.
                if (courseRanking == 0 && ranking != 0) {
                    courseRanking = ranking;
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BigDecimal bigDecimal1 = new BigDecimal(courseRanking);
                            BigDecimal bigDecimal2 = new BigDecimal(10);
                            DecimalFormat df = new DecimalFormat("#0.0");
                            // The score is stored times ten: 45 divided by 10 is 4.5 and shows as
                            // "4.5"; 7 shows as "0.7". Dividing by 10 always ends in a finite
                            // decimal, so BigDecimal.divide without a scale does not throw.
                            rankingTv.setText(df.format(bigDecimal1.divide(bigDecimal2)));
                            // The rating bar gets the same one-decimal value that the text shows.
                            rb.setRating(bigDecimal1.divide(bigDecimal2).floatValue());
                        }
                    });

                }
                break;
            default:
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
        // Mirrors the six registrations made in initViews.
        EventCenter.removeListener((short) 10205, this);
        EventCenter.removeListener((short) 10241, this);
        EventCenter.removeListener((short) 10222, this);
        EventCenter.removeListener((short) 10231, this);
        EventCenter.removeListener((short) 10277, this);
        EventCenter.removeListener((short) 10278, this);
    }
}
