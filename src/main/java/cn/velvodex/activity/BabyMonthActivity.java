/*
 * Shows one month of baby photos from the local database in a list under a quick-return title bar,
 * with a popup menu that leads to other photo views. onCreate builds the view, registers for
 * events, then loads data. initDatas picks the month from the intent and starts one of two
 * background reloads. refreshListView also asks the server for that month's photos when a socket
 * connection exists. The update method takes events on any thread and posts list changes to the UI
 * thread. All paths share mListBaby, which backs the adapter and is the list that click positions
 * index into.
 */
package cn.velvodex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velvodex.BaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.adapter.BabyMonthAdapter;
import cn.velvodex.dao.BabyMonthDao;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.BabyPhotoManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.model.BabyMonthModel;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.BabyMonthUpdateDescriptionEvent;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.BabyMonthAndPhotoParser;
import cn.velvodex.model.BabyMonthInfo;
import cn.velvodex.model.UploadInfoModel;
import cn.velvodex.socket.NettyClient;
import cn.velvodex.utils.CommonActivityManager;
import cn.velvodex.utils.T;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.view.MyListView;
import cn.velvodex.view.quickreturn.QuickReturnHeaderHelper;

import com.velvodex.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BabyMonthActivity extends BaseActivity implements View.OnClickListener, EventUpdateListener {
    public final String TAG = "BabyMonthActivity";
    private Activity context = this;
    private BabyPhotoManager mBabyManager;
    private BabyPhotoInfoDao mPhotoInfoDao;
    private BabyMonthDao mBabyMonthDao;
    private BabyMonthModel mMonthModel;
    private BabyMonthAdapter mMonthAdapter;
    private View loadingLayout;

    private MyListView mListView;
    private ImageView imgRight;
    private TextView tvTitle;
    private ImageView imgLeft;
    private int mYear;
    private int mMonth;

    /**
     * Public, non-final intent key and value; nothing in this class reads them.
     */
    public static String FROM_WHERE = "from_babyMonthActivity";
    public static int FROM_BABYMONTH = 1;
    public static final String MODEL = "model";
    /**
     * Number of list header views, subtracted from click positions to get an index into mListBaby;
     * it is refreshed once the dummy header is added.
     */
    private int headerCount;
    private BabyPhotoInfoModel mMonthInfoModel;

    private QuickReturnHeaderHelper helper;
    private int titleHeight = 0;
    private View titleLayout;
    private boolean hasAdded = false;
    private View footLayout;

    private List<BabyPhotoInfoModel> mListBaby;
    private List<List<Calendar>> mIsReadList;
    private BabyMonthAndPhotoParser mBabyMonAndPtoParser;
    private List<BabyPhotoInfoModel> modelList = new ArrayList<>();
    private int position;

    /**
     * Holds the same key as MODEL, so either constant reads the same extra.
     */
    public static final String MODELPHOTO = "model";
    private PopupWindow mPopWindow;
    private Dialog calendarDialog;
    private ImageView imgThum;
    private View dummyHeader;
    private int whereFrom;
    /**
     * Tracks whether the popup is open; the popup's dismiss listener resets it, so it also clears
     * when the popup closes by an outside touch.
     */
    private boolean isPopShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper owns the whole content view: it wraps the baby_month layout and places the
        // title as the real header and the hidden footer, so both must be set before createView is
        // called.
        helper = new QuickReturnHeaderHelper(this, R.layout.baby_month);
        titleLayout = LayoutInflater.from(this).inflate(R.layout.hf_base_activity_title, null);
        footLayout = LayoutInflater.from(this).inflate(R.layout.baby_month_footview, null);
        footLayout.setVisibility(View.GONE);
        helper.setFootView(footLayout);
        helper.setRealHeader(titleLayout);
        setContentView(helper.createView());
        // Listeners go in before data loading starts, so events sent during the first load are not
        // missed; initView must run before initDatas, which uses tvTitle and mListView.
        registerListener();//注册监听
        initView();
        initDatas();
    }
    private void registerListener(){
        // Event ids 14, 15 and 36 come through the general listener and 61 through the chat
        // listener; update() handles each id by its number.
        EventCenter.addEventUpdateListener((short) 14,this);
        EventCenter.addEventUpdateListener((short) 15,this);
        EventCenter.addEventUpdateListener((short) 36,this);
        EventCenter.addChatEventUpdateListener((short) 61,this);
    }

    private void initView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the title is padded by the status bar height so its content sits
            // below the status bar.
            titleLayout.setPadding(0, getStatusBarHeight(), 0, 0);
        }
        loadingLayout = findViewById(R.id.ll_loading);
        // The spinner stays visible and the list hidden until one of the background reloads
        // finishes.
        loadingLayout.setVisibility(View.VISIBLE);
        mListView = (MyListView)findViewById(R.id.baby_month_ListView);
        mListView.setVisibility(View.GONE);

        tvTitle = (TextView)findViewById(R.id.tv_title_text);
        imgLeft = (ImageView)findViewById(R.id.iv_left_btn);
        imgRight = (ImageView)findViewById(R.id.iv_right_btn);
        imgRight.setImageResource(R.drawable.image_menu);
        imgThum = (ImageView)findViewById(R.id.baby_month_thum);
        imgThum.setOnClickListener(this);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setOnClickListener(this);
        imgLeft.setOnClickListener(this);

        // Read before the dummy header exists; onWindowFocusChanged refreshes it after adding one.
        headerCount = mListView.getHeaderViewsCount();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, BabyMonthBigPhotoActivity.class);
                // Converts the list position to a data index, e.g. with one header, position 3
                // becomes index 2; the full list goes along so the big-photo screen can page
                // through it.
                intent.putExtra("info", new BabyMonthInfo((position - headerCount), mListBaby));
                context.startActivity(intent);
            }
        });

    }

    private void initDatas(){
        mBabyManager = BabyPhotoManager.getInstance(this);
        mPhotoInfoDao = DaoFactory.getBabyPhoto(context);
        mBabyMonthDao = DaoFactory.getBabyMonthDao(context);
        mBabyMonAndPtoParser = BabyMonthAndPhotoParser.getInstance(this);

        tvTitle.setText(getResources().getString(R.string.home_page_title_baby));

        mListBaby = new ArrayList<>();//保存便利出来的BabyInfo
        mMonthAdapter = new BabyMonthAdapter(this);
        // When the extra is missing, the default IS_FROM_CONTANT sends control to the else branch.
        whereFrom = getIntent().getIntExtra(BabyPublicPtoActivity.FROM_WHERE, BabyPublicPtoActivity.IS_FROM_CONTANT);
        if (whereFrom == BabyPublicPtoActivity.IS_FROM_BABYFRAGMENT){
            mMonthModel = (BabyMonthModel) getIntent().getSerializableExtra(MODEL);
            mYear = mMonthModel.getYear();
            mMonth = mMonthModel.getMonth();
            position = getIntent().getIntExtra("position",0);
            Log.e("position",position+"当前点击了babyMonth");
            // Coming from the baby fragment, the month comes from the passed model, and this
            // reload also asks the server for that month.
            refreshListView();//刷新ListView
        }else{
            modelList = (List<BabyPhotoInfoModel>)getIntent().getSerializableExtra("modelList");
            Log.e(TAG, "发布照片界面传递过来的照片数量" + modelList.size());
            // Each pass overwrites mYear and mMonth, so the month of the last photo wins; with an
            // empty list both stay 0.
            for(BabyPhotoInfoModel Nmodel:modelList){
                mYear = Nmodel.getYear();
                mMonth = Nmodel.getMonth();
                Log.e(TAG,"照片发布"+Nmodel.getComment()+" "+Nmodel.getId()+" "+modelList.size());
            }
            // A model is built here because the popup actions and the thumbnail button pass
            // mMonthModel on to other screens.
            mMonthModel = new BabyMonthModel();
            mMonthModel.setYear(mYear);
            mMonthModel.setMonth(mMonth);
            // This path reloads only from the local database and sends no server request.
            refreshNativeListView();
        }

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Index uses a fixed offset of 2, not headerCount as the click listener does.
                BabyPhotoInfoModel model = mListBaby.get(position - 2);
                // Only a failed upload reacts: it is set back to sending, saved by id and redrawn,
                // and false is returned so the long press counts as not consumed; any other state
                // returns true.
                if (model.getPhotState() == PhotoState.FAIL.value()){//当照片发布失败
                    model.setPhotState(PhotoState.SENDING.value());//设置在发布
                    mPhotoInfoDao.updateStateById(model);
                    mMonthAdapter.notifyDataSetChanged();
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 从数据库取出照片信息，然后刷新listView
     */
    public synchronized void refreshListView(){
        // synchronized covers only starting the task; the query runs on a worker thread and its
        // result is applied in onPostExecute on the UI thread.
        new AsyncTask<String,Integer,List<BabyPhotoInfoModel>>(){

            @Override
            protected List<BabyPhotoInfoModel> doInBackground(String... params) {
                //从数据库更新数据
                return mPhotoInfoDao.getPhotoListByDate(mYear, mMonth);
            }

            @Override
            protected void onPostExecute(List<BabyPhotoInfoModel> list) {
                super.onPostExecute(list);
                // A null result keeps the previous list rather than clearing the screen.
                if (list != null) {
                    mListBaby = list;
                }
                Log.e(TAG, "每月的所有照片数量" + mListBaby.size());
                // The adapter is rebuilt if null, since onDestroy sets it to null.
                if(mMonthAdapter == null){
                    mMonthAdapter = new BabyMonthAdapter(BabyMonthActivity.this);
                }
                mMonthAdapter.setList(mListBaby);
                if (mListView == null) {
                    mListView = (MyListView) findViewById(R.id.baby_month_ListView);
                }
                // The adapter is attached on the first load; later loads only notify it, which
                // keeps the list's header setup.
                if (mListView.getAdapter() == null) {
                    mListView.setAdapter(mMonthAdapter);
                } else {
                    mMonthAdapter.notifyDataSetChanged();
                }
                loadingLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                // The server request is sent only when the socket reports a connection; otherwise
                // a short toast is shown and the local list stays as loaded.
                if (NettyClient.getInstance().hasConnected()){
                    Log.e(TAG, "从网络加载图片");
                    mBabyMonAndPtoParser.getGetPictorialMonthPhotosReq(mMonthModel);//发请求到服务端
                } else {
                    T.showShort(BabyMonthActivity.this, R.string.connect_server_string);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left_btn:
                // Dismisses an open popup before this screen is popped through the shared activity
                // manager.
                if (isPopShow&&mPopWindow!=null)
                    mPopWindow.dismiss();
                CommonActivityManager.getActivityManager().popActivity(context);
                break;
            case R.id.iv_right_btn:
                // Toggles the popup; when dismissed here, isPopShow is set false both here and by
                // the dismiss listener.
                if (!isPopShow){
                    showPopupWindow();
                    isPopShow = true;
                }else{
                    mPopWindow.dismiss();
                    isPopShow = false;
                }
                break;
            // This id and the next two belong to the popup's text views, which use this listener,
            // so mPopWindow is set whenever they fire.
            case R.id.tv_toSmall:
                //跳转到Baby12个月结果，跳过当前界面
                mPopWindow.dismiss();
                Intent it_toSmall = new Intent(this, BabyThum2Activity.class);
                it_toSmall.putExtra(MODEL, mMonthModel);
                // Along with the model, the clicked position and the year and month are passed
                // separately.
                it_toSmall.putExtra("position", position);
                it_toSmall.putExtra("YEAR",mYear);
                it_toSmall.putExtra("MONTH",mMonth);
                startActivity(it_toSmall);
                break;
            case R.id.tv_check_least:
                //跳转到当月最精彩
                mPopWindow.dismiss();
                Intent it_toLeast = new Intent(this, BabyThumActivitiy.class);
                it_toLeast.putExtra(MODEL, mMonthModel);
                startActivity(it_toLeast);
                break;
            case R.id.tv_choice_online:
                mPopWindow.dismiss();
                // Only sets a shared flag in TokenUtils and closes the popup; no screen is opened
                // here.
                TokenUtils.get().setIsToPhoto(true);
                break;
            // Opens the same screen as the check-least menu item, passing only the month model.
            case R.id.baby_month_thum:
                Intent it = new Intent(this, BabyThumActivitiy.class);
                it.putExtra(MODEL, mMonthModel);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    public void update(final Event event) {
        final short type = event.getId();
        switch (type){
            case 14://调用接口刷新界面
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshNativeListView();
                        Log.e(TAG, "哎呦喂");
                    }
                });
                break;
            case 36:
                // The reload is started here directly; the posted block then calls setList with
                // the list held at that moment, and the reload's onPostExecute replaces it once
                // the query finishes.
                refreshNativeListView();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the measured title height and whether the dummy header exists to
                        // the quick-return helper before the adapter is set again.
                        helper.onNewScroll(titleHeight, hasAdded);
                        mMonthAdapter.setList(mListBaby);
                        mListView.setAdapter(mMonthAdapter);
                    }
                });
                break;
            case 15:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BabyMonthUpdateDescriptionEvent e = (BabyMonthUpdateDescriptionEvent) event;
                        // The new comment goes to the item at the adapter's last clicked position;
                        // it changes only the in-memory model and writes nothing to the database.
                        BabyPhotoInfoModel bmodel = mListBaby.get(mMonthAdapter.getOnclickPosition());
                        String pho_info = e.getModel().getComment();
                        bmodel.setComment(pho_info);
                        mMonthAdapter.setList(mListBaby);
                    }
                });
                break;
            case 61://监听上传文件的进度条返回
                final UploadInfoModel info = (UploadInfoModel) event.getObject();
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is stored in the shared map keyed by client context even when
                        // no listed photo matches.
                        TokenUtils.get().babyPhotoProgressMap.put(info.getClientContext(),info.getUploadProgress());
                        // The client context must print as a decimal int, since it is matched
                        // against photo ids; parseInt throws on anything else.
                        int modelId = Integer.parseInt(String.valueOf(info.getClientContext()));
                        for (BabyPhotoInfoModel model : mListBaby) {
                            if (modelId == model.getId()) {
                                model.setUploadProgress(info.getUploadProgress());
                                // Stops at the first photo whose id matches; the adapter is
                                // notified whether or not one matched.
                                break;
                            }
                        }
                        mMonthAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * 从数据库取出本地的照片，然后刷新listView
     */
    public synchronized void refreshNativeListView(){
        // Does the same as refreshListView but never contacts the server, so event-driven reloads
        // stay local.
        new AsyncTask<String,Integer,List<BabyPhotoInfoModel>>(){

            @Override
            protected List<BabyPhotoInfoModel> doInBackground(String... params) {
                //从数据库更新数据
                return mPhotoInfoDao.getPhotoListByDate(mYear, mMonth);
            }

            @Override
            protected void onPostExecute(List<BabyPhotoInfoModel> list) {
                super.onPostExecute(list);
                if (list != null) {
                    mListBaby = list;
                }
                Log.e(TAG, "从数据库获取图片数量" + mListBaby.size());
                if(mMonthAdapter == null){
                    mMonthAdapter = new BabyMonthAdapter(BabyMonthActivity.this);
                }
                mMonthAdapter.setList(mListBaby);
                if (mListView == null) {
                    mListView = (MyListView) findViewById(R.id.baby_month_ListView);
                }
                if (mListView.getAdapter() == null) {
                    mListView.setAdapter(mMonthAdapter);
                } else {
                    mMonthAdapter.notifyDataSetChanged();
                }
                loadingLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                Log.e(TAG, "每次进来呢 " + mListBaby.size());
            }
        }.execute();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured here because the title has no height until layout; it is re-read on every focus
        // change.
        titleHeight = titleLayout.getHeight();
        // The spacer is added only once: a non-selectable view as tall as the title, so the first
        // row starts below the overlaid title bar.
        if (!hasAdded){
            dummyHeader = new View(context);//当更新数据后，刷新这个dummyHeader对应的长度
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, titleHeight);
            dummyHeader.setLayoutParams(params);
            mListView.addHeaderView(dummyHeader, null, false);
            // Updated so that click positions skip the spacer.
            headerCount = mListView.getHeaderViewsCount();
            hasAdded = true;
        }
    }
    private void showPopupWindow(){
        View popupView = LayoutInflater.from(this).inflate(R.layout.baby_pop, null);

        // A new popup is built on each open, so its listeners and views are never reused.
        mPopWindow = new PopupWindow(popupView);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView topSmall = (TextView) popupView.findViewById(R.id.tv_toSmall);
        TextView topleast = (TextView) popupView.findViewById(R.id.tv_check_least);
        TextView topOnline = (TextView) popupView.findViewById(R.id.tv_choice_online);
        topSmall.setOnClickListener(this);
        topleast.setOnClickListener(this);
        topOnline.setOnClickListener(this);

        // A background plus outside-touchable lets a touch outside close the popup, which fires
        // the dismiss listener.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopShow = false;
            }
        });

        // Drops below the right button, shifted up by 35 pixels.
        mPopWindow.showAsDropDown(imgRight, 0, -35);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy寶寶畫報");
        super.onDestroy();
        // Clearing the list and detaching the adapter drops references to the photo models when
        // the screen is destroyed.
        if (mListBaby != null){
            mListBaby.clear();
        }
        mListView.setAdapter(null);
        mMonthAdapter = null;
        mListView = null;
        helper = null;
        // The popup is dismissed and released only if it is still showing.
        if (isPopShow&&mPopWindow!=null){
            mPopWindow.dismiss();
            mPopWindow = null;
        }
        // Removes the listeners registered for ids 15, 14, 36 and 61, so EventCenter no longer
        // calls into this destroyed activity.
        EventCenter.removeListener((short) 15, this);
        EventCenter.removeListener((short) 14, this);
        EventCenter.removeListener((short) 36, this);
        EventCenter.removeListener((short) 61,this);
    }
}
