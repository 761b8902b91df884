/*
 * Shows the photos under one tag as a list inside a quick-return layout, starting with a loading
 * view. initDatas asks BabyMonthAndPhotoParser for the tag's photos. Results and later changes
 * arrive as EventCenter events handled in update, which appends photos, edits a comment, removes a
 * deleted photo, records upload progress or shows an empty-tag message. Each handler moves its
 * work to the UI thread and returns early once onDestroy has nulled the adapter. The item click
 * handler maps list positions to mListBaby indices using headerCount, which changes once
 * onWindowFocusChanged adds a spacer header.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.BabyMonthAdapter;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.event.BabyMonthUpdateDescriptionEvent;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyMonthAndPhotoParser;
import cn.velvodex.model.BabyMonthInfo;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.quickreturn.QuickReturnHeaderHelper;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description 查看标签下的照片
 */
public class BabyMonthByTagActivity extends BaseActivity implements View.OnClickListener, EventUpdateListener {
    public final String TAG = BabyMonthByTagActivity.class.getSimpleName();

    public static final String MODELPHOTO = "model";
    public static final String MODEL = "model";
    public static String FROM_WHERE = "from_babyMonthActivity";

    private ImageView imgLeft;
    private MyListView mListView;
    private BabyMonthAdapter mMonthAdapter;
    /**
     * Backing list shared with the adapter and passed to the parser request and to the big-photo
     * screen; the event handlers change it in place.
     */
    private List<BabyPhotoInfoModel> mListBaby;
    private Activity context = this;
    private BabyMonthAndPhotoParser mBabyMonAndPtoParser;
    private View dummyHeader;
    private int position;
    private int mMonth;
    private TextView tvTitle;
    private int mYear;
    private int headerCount;
    private BabyPhotoInfoModel mMonthInfoModel;
    private BabyMonthModel mMonthModel;
    private List<List<Calendar>> mIsReadList;
    private View loadingLayout;
    private View titleLayout;
    private TextView loadingTv;
    private QuickReturnHeaderHelper helper;
    private View footLayout;
    private int titleHeight = 0;

    /**
     * Guards the spacer header so it is added on the first focus change only.
     */
    private boolean hasAdded = false;
    private List<BabyPhotoInfoModel> modelList = new ArrayList<BabyPhotoInfoModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper builds the whole content view from baby_month, with the title bar as the
        // header and the hidden footer attached; setContentView must run before initView, because
        // initView's findViewById calls look in this view.
        helper = new QuickReturnHeaderHelper(this,R.layout.baby_month);
        titleLayout = LayoutInflater.from(this).inflate(R.layout.hf_base_activity_title,null);
        footLayout = LayoutInflater.from(this).inflate(R.layout.baby_month_footview,null);
        footLayout.setVisibility(View.GONE);
        helper.setFootView(footLayout);
        helper.setRealHeader(titleLayout);
        setContentView(helper.createView());

        // Listeners are registered before initDatas sends the request, so the events carrying its
        // results have a receiver.
        registerListener();
        initView();
        initDatas();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Refreshed on every focus change; case 36 passes the latest value to the helper.
        titleHeight = titleLayout.getHeight();
        if (hasAdded == false){
            // A blank, non-selectable header as tall as the title bar pushes the first row below
            // it. headerCount is read again afterwards: with no other headers it goes from 0 to 1,
            // so list position 1 maps to mListBaby index 0.
            dummyHeader = new View(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, titleHeight);
            dummyHeader.setLayoutParams(lp);
            mListView.addHeaderView(dummyHeader, null, false);
            headerCount = mListView.getHeaderViewsCount();
            hasAdded = true;
        }
    }

    /**
     * 注册事件监听
     */
    private void registerListener() {
        EventCenter.addEventUpdateListener((short) 14, this);
        EventCenter.addEventUpdateListener((short) 15, this);
        EventCenter.addEventUpdateListener((short) 36, this);//删除图片

        EventCenter.addChatEventUpdateListener((short) 61, this); // 上传进度

        EventCenter.addEventUpdateListener((short) 10246, this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // On KitKat and later the title bar is padded down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        loadingLayout = findViewById(R.id.ll_loading);
        // The loading view shows and the list stays hidden until the first photo arrives through
        // event 14.
        loadingLayout.setVisibility(View.VISIBLE);

        loadingTv = (TextView) findViewById(R.id.tv_loading);

        mListView = (MyListView) this.findViewById(R.id.baby_month_ListView);
        mListView.setVisibility(View.GONE);
        tvTitle = (TextView) this.findViewById(R.id.tv_title_text);

        imgLeft = (ImageView) this.findViewById(R.id.iv_left_btn);
        imgLeft.setOnClickListener(this);

        // Read before the spacer header exists; onWindowFocusChanged updates it.
        headerCount = mListView.getHeaderViewsCount();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//减去header的数量
                // 打开大图片
                Intent intent = new Intent(context, BabyMonthBigPhotoActivity.class);
                // Converts the list position to an index into mListBaby by subtracting the header
                // count, read again once the spacer header is added.
                intent.putExtra("info", new BabyMonthInfo(position - headerCount, mListBaby));
                startActivity(intent);
            }
        });
    }

    /**
     * 加载数据
     */
    private void initDatas() {
        mBabyMonAndPtoParser = BabyMonthAndPhotoParser.getInstance(this);
        // An empty or missing title falls back to the default string; a missing tagId is sent as
        // 0.
        String title = getIntent().getStringExtra("title");
        int tagId = getIntent().getIntExtra("tagId", 0);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(context.getResources().getString(R.string.home_page_title_baby));
        }
        mListBaby = new ArrayList<BabyPhotoInfoModel>();
        // The adapter is attached to the list only in the event handlers, once data arrives.
        mMonthAdapter = new BabyMonthAdapter(this);
        // The parser receives the tag id and mListBaby; its results reach this screen through the
        // registered events.
        mBabyMonAndPtoParser.babyBookGetPhotosByTagReq(tagId, mListBaby);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_btn:
                CommonActivityManager.getActivityManager().popActivity(context);
                break;

            default:
                break;
        }
    }

    @Override
    public void update(Event event) {
        // Events may be delivered off the main thread, so each case posts its work to the UI
        // thread; the null adapter check drops events that land after onDestroy.
        switch (event.getId()) {
            case 14:
                final BabyPhotoInfoModel model = (BabyPhotoInfoModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mMonthAdapter == null) {
                            return;
                        }
                        // Only the first arriving photo swaps the loading view for the list.
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            loadingLayout.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                        mListBaby.add(model);
                        // Each photo is appended and the adapter is set again, so the list
                        // rebuilds once per event.
                        mMonthAdapter.setList(mListBaby);
                        mListView.setAdapter(mMonthAdapter);
                    }
                });
                break;

            case 15:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMonthAdapter == null) {
                            return;
                        }
                        // Event 15 is the BabyMonthUpdateDescriptionEvent that
                        // BabyMonthDescription dispatches after a saved comment; the new comment
                        // goes into the item at the adapter's last clicked position, which must
                        // still be a valid index in mListBaby.
                        BabyMonthUpdateDescriptionEvent mEvent = (BabyMonthUpdateDescriptionEvent) event;
                        mListBaby.get(mMonthAdapter.getOnclickPosition()).setComment(mEvent.getModel().getComment());
                        mMonthAdapter.setList(mListBaby);
                    }
                });
                break;

            case 36:
                final int photoId = (Integer) event.getObject();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMonthAdapter == null) {
                            return;
                        }
                        // temp starts as a fresh model and is removed only if its id is nonzero,
                        // so a photo id with no match leaves the list unchanged apart from the
                        // refresh.
                        BabyPhotoInfoModel temp = new BabyPhotoInfoModel();
                        for (BabyPhotoInfoModel mode : mListBaby) {
                            if (mode.getId() == photoId) {
                                temp = mode;
                                break;
                            }
                        }
                        if (temp.getId() != 0) {
                            mListBaby.remove(temp);
                        }
                        // The helper gets the current title height and whether the spacer exists
                        // before the list is rebuilt.
                        helper.onNewScroll(titleHeight,hasAdded);
                        mMonthAdapter.setList(mListBaby);
                        mListView.setAdapter(mMonthAdapter);
                    }
                });
                break;

            case 61://上传进度
                final UploadInfoModel info = (UploadInfoModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMonthAdapter == null) {
                            return;
                        }
                        // Progress is stored in the shared TokenUtils map keyed by client context,
                        // so it is recorded even when no listed photo matches.
                        TokenUtils.get().babyPhotoProgressMap.put(info.getClientContext(), info.getUploadProgress());
                        // The client context is turned into an int through its string form and
                        // compared with photo ids; only the first match is updated, and
                        // notifyDataSetChanged redraws without setting the adapter again.
                        int id = Integer.parseInt(String.valueOf(info.getClientContext()));
                        for (BabyPhotoInfoModel model : mListBaby) {
                            if (id == model.getId()) {
                                model.setUploadProgress(info.getUploadProgress());
                                break;
                            }
                        }
                        mMonthAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10246:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message is set only when no photo has arrived; the loading view
                        // stays visible, so the message takes the place of the loading text.
                        if (mListBaby.size() == 0) {
                            loadingTv.setText("当前标签下无照片");
                        }
                    }
                });
                break;
        }

    }

    /**
     * 销毁资源优化
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list, detaches and nulls the adapter, list and helper, then removes
        // the listeners by event id.
        if (mListBaby != null) {
            mListBaby.clear();
        }

        mListView.setAdapter(null);
        mMonthAdapter = null;
        mListView = null;
        helper = null;

        EventCenter.removeListener((short) 15, this);
        EventCenter.removeListener((short) 14, this);
        EventCenter.removeListener((short) 36, this);

        EventCenter.removeListener((short) 61, this);
        EventCenter.removeListener((short) 10246, this);

    }
}
