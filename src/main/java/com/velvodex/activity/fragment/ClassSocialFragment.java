/*
 * Shows the class-circle feed: a pull-to-refresh list of class batches read from the local DAO
 * through ClassBatchsParse, under a header holding the user's avatar, name and a WebView banner
 * loaded from a bundled asset page. onCreateView registers the fragment with EventCenter, and
 * onDestroy removes the same ids; update() reacts to those events by reloading batches, switching
 * class or toggling the net-error and summary prompts. Batch loads run in AsyncTasks and merge
 * into mClassBatchList through comparedWithUI, which the adapter then receives via setClassList. A
 * Timer polls for a summary count every minute. onAttach must run first, because initViews pulls
 * the title views from the host activity.
 */
package com.velvodex.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.MyApp;
import cn.velvodex.HFBaseFragment;
import com.velvodex.Html5Activity;
import cn.velvodex.activity.HomePageActivity;
import com.velvodex.activity.PersonCenterActivity;
import com.velvodex.activity.R;
import cn.velvodex.activity.SelectIdentityActivity;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import com.velvodex.adapter.ClassHomeAdapter;
import cn.velvodex.dao.AppBaseDaoFactory;
import cn.velvodex.dao.BabyPhotoInfoDao;
import cn.velvodex.dao.ContactManager;
import cn.velvodex.dao.DaoFactory;
import cn.velvodex.dao.OssUploadPhotoDao;
import cn.velvodex.dao.model.BabyPhotoInfoModel;
import cn.velvodex.dao.model.ClassBatchModel;
import cn.velvodex.dao.model.ClassNameModel;
import cn.velvodex.dao.model.ClassPhotoModel;
import cn.velvodex.dao.model.ContactClassModel;
import cn.velvodex.dao.model.ContactUserModel;
import cn.velvodex.dao.model.PhotoState;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.event.parse.ClassBatchsParse;
import cn.velvodex.event.parse.GetClassListReqAndResParse;
import cn.velvodex.event.parse.GetSummaryParse;
import com.velvodex.event.parse.PublishClassPtoParse;
import com.velvodex.event.parse.UploadOssApi;
import cn.velvodex.model.ComparatorClassBatchTime;
import com.velvodex.netty.client.Client;
import cn.velvodex.utils.HFinalBitmap;
import com.velvodex.utils.MyUserUtil;
import cn.velvodex.base.utils.NetUtils;
import com.velvodex.utils.NetWorkUtil;
import cn.velvodex.utils.PictureSizeUtil;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResUrlType;
import cn.velvodex.utils.sp.SharedPrefConstant;
import com.velvodex.utils.webView4H5.MyWebChomeClient;
import cn.velvodex.view.FloatDragView;
import cn.velvodex.view.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.core.AsyncTask;

/**
 * 班级圈
 */
public class ClassSocialFragment extends HFBaseFragment implements EventUpdateListener, SharedPrefConstant, MyListView.OnRefreshListener, MyListView.OnLoadMoreListener, MyWebChomeClient.OpenFileChooserCallBack {
    private static final String TAG = "ClassSocialFragment";
    /**
     * Backing list handed to the adapter through setClassList. comparedWithUI merges rows into it,
     * and changeClassName and event 37 clear it, so the adapter and this fragment always share one
     * instance.
     */
    private List<ClassBatchModel> mClassBatchList;
    private ClassHomeAdapter mClassAdapter;
    private MyListView mClassListView;
    private TextView mTitle;
    private LayoutInflater mLayoutInflater;
    private HFinalBitmap mFinalBitmap;
    /**
     * Payload of event 24; its class id is compared with the current class id before the reload.
     */
    private ContactClassModel mClassNameModel;
    private ClassBatchsParse mClassBatchParse;
    private BabyPhotoInfoDao mPhotoInfoDao;
    private GetClassListReqAndResParse mClassListReqAndParse;
    private List<ClassNameModel> mClassNameList;
    private ITitleLayoutListener titleLayoutListener;
    private ImageView rightTi;
    private ImageView leftTi;
    private LinearLayout mLinClassName;
    private PublishClassPtoParse mPublicClassPhotoParse;
    private UploadOssApi babyBookSyncFileParse;
    private UploadOssApi uploadOssParse;
    private OssUploadPhotoDao ossUploadPhotoDao;
    private LinearLayout mLeftLin;
    /**
     * Last photo received with event 23; its batch is re-read by updateBatchByPhoto.
     */
    private ClassPhotoModel classPhotoModel;
    private RelativeLayout mRelBg;
    /**
     * Page counter used only by the offline load-more path. Each offline onLoadMore increments it
     * and reloads rows from 0 to ITEMS_PER_PAGE * mCurrentPage. Starting at 0, the first offline
     * call asks for 50 rows and the second for 100.
     */
    private int mCurrentPage = 0;
    /**
     * Page size for every local batch query from this fragment, for example the first page after a
     * class switch or a reset.
     */
    private final int ITEMS_PER_PAGE = 50;
    private ClassNameModel classNameModel;
    private ImageView mIvhead;
    private WebView bannerWebview;
    private TextView userName;
    /**
     * Written by changeTitleContent from the banner page's script and passed as the title to
     * Html5Activity. It stays null until the page calls that method.
     */
    private String titleStr;
    /**
     * First visible list row saved in onPause. getClassBatchListFromDao restores it as position +
     * 1 after reloading.
     */
    private int position = 0;
    private View mLayoutNetError, mLayoutSummaryPrompt;
    private TextView summaryPromptTv;
    private RelativeLayout classUnverifiedLayout;
    private ImageView unverifiedBg;
    private Button unverifiedBtn;
    private GetSummaryParse mGetSummaryParse;
    private ClassNameModel model;
    /**
     * Last non-null class name applied by changeClassName. Event 83 uses it for the title and
     * falls back to the literal title when it is empty.
     */
    private String className = "";
    private Timer mTimer;
    private boolean isFirst = true;
    /**
     * Poll body reading the largest local batch id. A batch id of 0 skips the summary request.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            int batchId = mClassBatchParse.getClassBatchDao().getClassBatchByMaxId().getBatchId();
            if (batchId != 0) {
                mGetSummaryParse.getSummary(batchId);
            }
        }
    };

    /**
     * Class model set by event 1003 or by getDaoClassList. It is null until one of them runs.
     */
    public ClassNameModel getModel() {
        return model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: initData uses the list, avatar and WebView fields that initViews
        // assigns, so initViews must come first.
        View mRootView = inflater.inflate(R.layout.class_social_home_fragment, null);
        registerListener();
        initViews(mRootView);
        initData();
        return mRootView;
    }

    @Override
    public void initViews(View mRootView) {
        // titleLayoutListener is the host activity, cast in onAttach. The title, left and right
        // icons and the class-name bar all belong to the host layout, not to this fragment's view.
        mLinClassName = (LinearLayout) titleLayoutListener.getClassLin();
        mTitle = titleLayoutListener.getTitleTextView();
        rightTi = titleLayoutListener.getRightImg();
        leftTi = titleLayoutListener.getLeftImg();
        leftTi.setVisibility(View.GONE);
        // Left text control taken from the host. initUnverifiedData hides it for every user whose
        // level is not 1.
        mLeftLin = titleLayoutListener.getLeftTvLin("注销", 17);
        mRelBg = (RelativeLayout) titleLayoutListener.getRelSliding();
        mClassListView = (MyListView) mRootView.findViewById(R.id.class_home_frament_pullToZoomListView);
        mLayoutNetError = mRootView.findViewById(R.id.message_list_net_error_layout);
        mLayoutSummaryPrompt = mRootView.findViewById(R.id.summary_prompt_layout);
        summaryPromptTv = (TextView) mRootView.findViewById(R.id.summary_prompt_tv);
        classUnverifiedLayout = (RelativeLayout) mRootView.findViewById(R.id.class_unverified_layout);
        // Stays hidden until initUnverifiedData checks the user level.
        classUnverifiedLayout.setVisibility(View.GONE);
        unverifiedBg = (ImageView) mRootView.findViewById(R.id.unverified_bg);
        unverifiedBtn = (Button) mRootView.findViewById(R.id.unverified_btn);
        // The header is added here, before initData calls setAdapter. ListView on older Android
        // rejects addHeaderView after an adapter is set.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.class_social_home_frament_head, null);
        bannerWebview = (WebView) headView.findViewById(R.id.banner_webview);
        userName = (TextView) headView.findViewById(R.id.class_social_home_user_name);
        userName.setText(MyUserUtil.getUserName());
        mIvhead = (ImageView) headView.findViewById(R.id.class_social_head_img);
        mClassListView.addHeaderView(headView);
        /**重新设置刷新监听*/
        mClassListView.setCanLoadMore(true);
        // The fragment itself serves as both listeners, so pull-down runs onRefresh and reaching
        // the end runs onLoadMore.
        mClassListView.setAutoLoadMore(true);
        mClassListView.setOnLoadListener(this);
        mClassListView.setCanRefresh(true);
        mClassListView.setOnRefreshListener(this);
        // Casting the root to RelativeLayout requires the inflated layout's root to be a
        // RelativeLayout. A click on the floating view dispatches event 1119 to whichever
        // listeners are registered for it.
        FloatDragView.addFloatDragView(getActivity(), (RelativeLayout) mRootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCenter.dispatch(new Event((short) 1119));
            }
        });
    }


    /**
     * Singletons and DAOs are fetched first, because setUploadPhotoFail needs mClassBatchParse,
     * mPublicClassPhotoParse and mPhotoInfoDao, and refreshMyinfo needs mFinalBitmap.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        ossUploadPhotoDao = DaoFactory.getOssUploadPhotoDao(getActivity());
        babyBookSyncFileParse = UploadOssApi.getInstance(getActivity());
        uploadOssParse = UploadOssApi.getInstance(getActivity());
        mClassBatchParse = ClassBatchsParse.getInstance(getActivity());
        mGetSummaryParse = GetSummaryParse.getInstance(getActivity());
        mClassListReqAndParse = GetClassListReqAndResParse.getInstance(getActivity());
        mPublicClassPhotoParse = PublishClassPtoParse.getInstance(getActivity());
        mPhotoInfoDao = DaoFactory.getBabyPhoto(getActivity());

        // The adapter comes from a shared factory. Rows reach it later, when a load calls
        // setClassList with mClassBatchList.
        mClassAdapter = ClassHomeAdapter.getInstance(getActivity(), 1);
        mClassBatchList = new ArrayList<ClassBatchModel>();
        mClassListView.setAdapter(mClassAdapter);
        mFinalBitmap = HFinalBitmap.create(getActivity());
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Runs synchronously before the photo sync further down, so entries left unfinished are
        // already in the failed state when synchronization begins.
        setUploadPhotoFail();
        refreshMyinfo();

        mIvhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
                ClassBatchModel model = new ClassBatchModel();
                model.setClassId(MyUserUtil.getClassId());
                model.setSenderName(MyUserUtil.getUserName());
                model.setSenderIconUri(MyUserUtil.getIconUrl());
                model.setSenderId(MyUserUtil.getUserId());
                intent.putExtra("person_class_batchModel", model);
                getActivity().startActivity(intent);
            }
        });
        // Asks the parse layer for batches. Results reach this fragment through events, not
        // through a return value.
        mClassBatchParse.checkClassPhotoList(false);
        //启动计时器请求查询班级圈
        startTimer();
        //有网时按上传设置同步照片
        if (NetWorkUtil.getNetWorkType(MyApp.getContext()) != 0) {
            // Network type 0 skips syncing altogether. With type 4 and wifi setting 2 it syncs. In
            // every other connected case the traffic setting alone decides, so type 4 with wifi
            // setting 1 still syncs if the traffic setting is 2.
            if (MyUserUtil.getWifiUpload() == 2 && NetWorkUtil.getNetWorkType(MyApp.getContext()) == 4) {
                uploadOssParse.synchronizationPhotos();
            } else if (MyUserUtil.getTrafficUpload() == 2) {
                uploadOssParse.synchronizationPhotos();
            }
        }

        // Wide viewport plus overview mode scale the asset page to fit the banner's width.
        WebSettings webSettings = bannerWebview.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否开启DOM存储API权限，默认为false，如果要为 WebView加载的 HTML页面加上 DOM存储功能，则需要打开此开关。
        webSettings.setDomStorageEnabled(true);
        // 设置WebView默认的文本编码。默认值是 "UTF-8"
        webSettings.setDefaultTextEncodingName("UTF-8"); // 默认是  UTF-8.
        // 是否允许WebView在Content URL模式内访问内容
        webSettings.setAllowContentAccess(true);
        // 是否允许WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置是否允许通过 file url加载的 Javascript读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 设置是否允许通过 file url加载的 Javascript读取全部资源(包括文件,http,https)
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 是否开启JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 是否支持网页缩放功能
        webSettings.setSupportZoom(true);
        // The scrollbar is drawn over the content instead of taking width from it.
        bannerWebview.setVerticalScrollbarOverlay(true);

        // This chrome client only forwards progress to the default behaviour.
        bannerWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // 替换WebViewClient 链接加载 ,避免调用系统浏览器
        bannerWebview.setWebViewClient(new WebViewClient() {

        });
        // Every action except ACTION_UP tells the parent list not to intercept, so drags inside
        // the banner stay with the WebView. ACTION_UP hands interception back. Returning false
        // leaves the WebView's own touch handling in place.
        bannerWebview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mClassListView.requestDisallowInterceptTouchEvent(false);
                } else {
                    mClassListView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        });
        // The user id, account and stored password hash are appended as query parameters to the
        // bundled asset page's URL.
        String url = "file:///android_asset/index.html?userId=" + MyUserUtil.getUserId()
                + "&account=" + MyUserUtil.getAccount()
                + "&pwd=" + MyUserUtil.getMd5PassWord();
        bannerWebview.setVerticalScrollbarOverlay(true);
        bannerWebview.loadUrl(url);
        // Scripts in the banner page reach the inner class under the name JavaScriptInterface.
        bannerWebview.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");
    }

    /**
     * 供网页js调用的接口
     *
     */
    public class JavaScriptInterface {
        /**
         * WebView calls JavascriptInterface methods on its own background thread. This one opens
         * Html5Activity with the page's URL and the last title set through changeTitleContent,
         * both packed in a Bundle under the key "bundle".
         */
        @JavascriptInterface
        public void bulidAlbumMouldFromJS(String url) {
            Log.e(TAG, "url=========" + url);
            Intent intent = new Intent(getActivity(), Html5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", titleStr);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }

        @JavascriptInterface
        public void changeTitleContent(final String title) {
            // The title write is posted to the UI thread, so titleStr is assigned there even
            // though the script call arrives on the WebView's thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "title=========" + title);
                    titleStr = title;
                }
            });
        }
    }


    /**
     * 启动定时器
     */
    private void startTimer() {
        // The timer starts with delay 0 and a period of 60 * 1000 = 60000 ms. Its task runs on the
        // Timer's own thread, so the DAO read stays off the main thread. onDestroy cancels it.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int batchId = mClassBatchParse.getClassBatchDao().getClassBatchByMaxId().getBatchId();
//                取本地的最大id，请求服务器返回数量
                if (batchId != 0) {
                    mGetSummaryParse.getSummary(batchId);
                }

            }
        }, 0, 60 * 1000);
    }

    /**
     * Touches views, so it must run on the UI thread. initFillDate and event 83 post it there.
     * Level 1 shows the overlay, whose button opens SelectIdentityActivity. Any other level hides
     * the overlay and the left text.
     */
    public void initUnverifiedData() {
        if (MyUserUtil.getUserLevel() == 1) {
            classUnverifiedLayout.setVisibility(View.VISIBLE);
            unverifiedBg.setImageResource(R.drawable.class_unverified_bg);
            unverifiedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SelectIdentityActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            classUnverifiedLayout.setVisibility(View.GONE);
            mLeftLin.setVisibility(View.GONE);
            // Bit 0 of the privileges controls the camera icon. Privileges 3 give 3 & 1 = 1, so
            // the icon shows; privileges 2 give 0, so it is hidden.
            if ((MyUserUtil.getUserPrivileges() & 1) == 0) {
                rightTi.setVisibility(View.GONE);
            } else {
                rightTi.setImageResource(R.drawable.image_camera);
                rightTi.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Does nothing unless HomePageActivity.isClassVisiable is set. It reloads only when the list
     * is empty, asking for the parse layer's page times 50 rows from offset 0; page 2 gives 100
     * rows.
     */
    private void initFillDate() {
        MyApp.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (HomePageActivity.isClassVisiable) {
                    initUnverifiedData();
                    if (TextUtils.isEmpty(userName.getText().toString())) {
                        refreshMyinfo();
                    }
                    if (mClassBatchList.size() == 0) {
                        //分页改变
                        getClassBatchListFromDao(0, mClassBatchParse.getCurrentPage() * ITEMS_PER_PAGE);
                    }
                    // The net-error bar is hidden only here when the client reports a connection.
                    // It is never shown from this method.
                    if (Client.getInstance().isConnection()) {
                        mLayoutNetError.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initFillDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved so that getClassBatchListFromDao can scroll back after the next reload.
        position = mClassListView.getFirstVisiblePosition();
        Log.e(TAG, "第一个可见的位置=" + position);
    }

    /**
     * The ids here and the removeListener calls in onDestroy match one for one. A new id added
     * here needs a matching removal there.
     */
    private void registerListener() {
        EventCenter.addEventUpdateListener((short) 19, this);
        EventCenter.addEventUpdateListener((short) 18, this);
        EventCenter.addEventUpdateListener((short) 23, this);
        EventCenter.addEventUpdateListener((short) 24, this);
        EventCenter.addEventUpdateListener((short) 26, this);
        EventCenter.addEventUpdateListener((short) 25, this);
        EventCenter.addEventUpdateListener((short) 27, this);
        EventCenter.addEventUpdateListener((short) 29, this);
        EventCenter.addEventUpdateListener((short) 30, this);
        EventCenter.addEventUpdateListener((short) 60, this);
        EventCenter.addEventUpdateListener((short) 37, this);
        EventCenter.addEventUpdateListener((short) 83, this);
        EventCenter.addEventUpdateListener((short) 1003, this);
        EventCenter.addEventUpdateListener((short) 105, this);
        EventCenter.addEventUpdateListener((short) 1113, this);
        //        关闭用户动画
        EventCenter.addEventUpdateListener((short) 1121, this);
        //        打开用户动画
        EventCenter.addEventUpdateListener((short) 1122, this);
    }


    /**
     * The cast fails when the host does not implement ITitleLayoutListener. The exception is
     * rethrown with the host's name in the message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            titleLayoutListener = (ITitleLayoutListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ITitleLayoutListener");
        }
    }

    /**
     * 班级批次列表
     */
    private synchronized void getClassBatchFromDao(final int startNumber,
                                                   final int requestNumber) {
        // synchronized covers only creating and starting the task; the query and the merge run
        // later. Class id 0 reads batches from every class, and any other id reads the current
        // class only.
        new AsyncTask<String, Integer, List<ClassBatchModel>>() {
            @Override
            protected List<ClassBatchModel> doInBackground(String... params) {
                List<ClassBatchModel> list = new ArrayList<ClassBatchModel>();
                if (MyUserUtil.getClassId() == 0) {
                    list = mClassBatchParse.getAllClassBatchList(startNumber, requestNumber);
                } else {
                    list = mClassBatchParse.getClassBatchList(startNumber,
                            requestNumber);
                }
                Log.e("发布照片", "getClassBatchList---------------------" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    Log.e(TAG, "getClassBatchList:从数据库获取的班级批次 " + list.get(i).getClassName());
                }

                return list;
            }

            @Override
            protected void onPostExecute(List<ClassBatchModel> result) {
                super.onPostExecute(result);
                // onDestroy sets mClassListView to null, so a result arriving afterwards is
                // dropped.
                if (result == null || mClassListView == null)
                    return;
                // Both branches hand the same shared list to the adapter. The empty branch only
                // makes sure an adapter exists, leaving the current rows in place.
                if (result.size() > 0) {
                    Log.e("发布照片", "getClassBatchFromDao(" + result.size());
                    comparedWithUI(result);
                    if (mClassAdapter == null) {
                        mClassAdapter = ClassHomeAdapter.getInstance(getActivity(), 1);
                    }
                    mClassAdapter.setClassList(mClassBatchList);
                    Log.e("发布照片", mClassBatchList.get(0).getBatchTime() + "最后一条时间");
                } else {
                    if (mClassAdapter == null) {
                        mClassAdapter = ClassHomeAdapter.getInstance(getActivity(), 1);
                    }
                    mClassAdapter.setClassList(mClassBatchList);
                }
                Log.e("发布照片", mClassAdapter + "最后一条时间");
                mClassAdapter.notifyDataSetChanged();
                Log.e("发布照片", mClassAdapter + "最后急急急条时间");

                // Stops the load-more footer whether or not rows came back, which also ends an
                // offline onLoadMore.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mClassListView.onLoadMoreComplete();
                    }
                });
            }
        }.execute();

    }

    /**
     * 班级批次列表，加载后恢复列表位置
     */
    private synchronized void getClassBatchListFromDao(final int startNumber,
                                                       final int requestNumber) {
        // Same query as getClassBatchFromDao. After merging it restores the scroll position saved
        // in onPause, and it does not stop the load-more footer.
        new AsyncTask<String, Integer, List<ClassBatchModel>>() {
            @Override
            protected List<ClassBatchModel> doInBackground(String... params) {
                List<ClassBatchModel> list = new ArrayList<ClassBatchModel>();
                if (MyUserUtil.getClassId() == 0) {
                    list = mClassBatchParse.getAllClassBatchList(startNumber, requestNumber);

                } else {
                    list = mClassBatchParse.getClassBatchList(startNumber,
                            requestNumber);
                }

                return list;
            }

            @Override
            protected void onPostExecute(List<ClassBatchModel> result) {
                super.onPostExecute(result);
                if (result == null || mClassListView == null)
                    return;
                if (result.size() > 0) {
                    comparedWithUI(result);
                    mClassAdapter.setClassList(mClassBatchList);
                    Log.e(TAG, "第yi个可见的位置=" + position);
                    // setSelection is posted, so it runs after the list has laid out the new rows.
                    mClassListView.post(new Runnable() {
                        @Override
                        public void run() {

                            mClassListView.setSelection(position + 1);
                        }
                    });
                    mClassAdapter.notifyDataSetChanged();

                } else {
                    if (mClassAdapter == null) {
                        mClassAdapter = ClassHomeAdapter.getInstance(getActivity(), 1);
                    }
                    mClassAdapter.setClassList(mClassBatchList);

                }
            }
        }.execute();

    }

    /**
     * 与ui列表比较，并设置数据源
     *
     */
    private void comparedWithUI(List<ClassBatchModel> list)
            throws NullPointerException {
        // For each incoming row, the list is scanned from the end for the same getId(). A match is
        // replaced in place and a miss is appended, then the whole list is sorted by
        // ComparatorClassBatchTime. With ids [5, 3] and incoming [3', 7], the list becomes [5, 3',
        // 7] before sorting. It mutates the list the adapter reads, and each caller runs it in
        // onPostExecute.
        if (list.size() > 0) {
            for (ClassBatchModel listModel : list) {
                boolean isHave = false;

                long batchId = listModel.getId();

                for (int i = mClassBatchList.size() - 1; i >= 0; i--) {
                    if (batchId == mClassBatchList.get(i).getId()) {
                        mClassBatchList.set(i, listModel);
                        isHave = true;
                        break;
                    }
                }

                if (isHave == false) {
                    Log.e("发布照片", mClassBatchList.size() + "数据从数据库来");
                    mClassBatchList.add(listModel);
                    Log.e("发布照片", mClassBatchList.size() + "数据从数据库来1111");

                }
            }
        }

        // The sort runs even when the input is empty, so the list always ends in comparator order.
        ComparatorClassBatchTime comparator = new ComparatorClassBatchTime();
        Collections.sort(mClassBatchList, comparator);
        Log.e(TAG, mClassBatchList.size() + "数据从数据库来");
    }

    /**
     * 根据更新照片更新批次
     */
    private synchronized void updateBatchByPhoto(final ClassPhotoModel classPhotoModel) {
        // Re-reads the batches that hold the given photo. An empty result leaves the list and the
        // adapter untouched.
        new AsyncTask<String, Integer, List<ClassBatchModel>>() {
            @Override
            protected List<ClassBatchModel> doInBackground(String... params) {
                return mClassBatchParse.getClassBatchById(classPhotoModel);
            }

            @Override
            protected void onPostExecute(List<ClassBatchModel> result) {
                super.onPostExecute(result);
                if (mClassListView == null)
                    return;
                if (result.size() > 0) {
                    Log.e("发布照片1", "updateBatchByPhoto" + result.get(0).getPhotoList().size());
                    comparedWithUI(result);
                    if (mClassAdapter == null) {
                        mClassAdapter = ClassHomeAdapter.getInstance(getActivity(), 1);
                    }
                    mClassAdapter.setClassList(mClassBatchList);
                    mClassAdapter.notifyDataSetChanged();
                }

            }
        }.execute();

    }


    /**
     * Cases that touch views post their work through MyApp.runOnUiThread. Cases 18, 24 and 1003
     * call into view or load code directly on the calling thread.
     */
    @Override
    public void update(final Event event) {
        Log.e(TAG, "event.getId() " + event.getId());
        switch (event.getId()) {
            case 18:
                if (MyUserUtil.getUserLevel() == 2) {
                    MyUserUtil.getClassId();
                }
                initUnverifiedData();
                getDaoClassList();
                break;
            case 19:
                Log.e(TAG, "班级圈。。。。。。。。。。。。。。。。。。。update");
                // A return here skips the rest of the handler while the class tab is not visible.
                if (!HomePageActivity.isClassVisiable) {
                    return;
                }
                // The payload is an Integer. A value of 0 resets the title, clears the title icon,
                // deletes every stored batch and reloads the first page. Any other value reloads
                // the class-name list instead.
                if ((Integer) event.getObject() == 0) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleLayoutListener.setTitleText(getString(R.string.home_page_title_class));
                            mTitle.setText(getString(R.string.home_page_title_class));
                            mTitle.setCompoundDrawables(null, null, null, null);
                            mClassBatchParse.getClassBatchDao().deleteAllBatch();
                            getClassBatchFromDao(0, ITEMS_PER_PAGE);
                        }
                    });
                    break;
                }
                getDaoClassList();
                break;
            // 照片发布后更新所在批次
            case 23:
                // The summary prompt is hidden once a published photo arrives.
                if (mLayoutSummaryPrompt.getVisibility() == View.VISIBLE) {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutSummaryPrompt.setVisibility(View.GONE);
                        }
                    });
                }
                classPhotoModel = (ClassPhotoModel) event.getObject();
                if (null != classPhotoModel)
                    updateBatchByPhoto(classPhotoModel);
                break;
            case 24:
                mClassNameModel = (ContactClassModel) event.getObject();
                Log.e("发布照片", "收到回调" + mClassNameModel.getClassName() + "要发布班级的id" + mClassNameModel.getClassId() + "本地班级id" + MyUserUtil.getClassId());
                // Both branches reload the same first ITEMS_PER_PAGE rows, so the class-id
                // comparison changes only the log output.
                if (mClassNameModel.getClassId() == MyUserUtil.getClassId() || MyUserUtil.getClassId() == 0) {
                    getClassBatchFromDao(0, ITEMS_PER_PAGE);
                    Log.e(TAG, "从数据库取一条");
                } else {
                    Log.e(TAG, "从数据库取5条");
                    getClassBatchFromDao(0, ITEMS_PER_PAGE);
                }
                break;
            // Event 26 stops the load-more footer and event 25 stops the refresh header, each on
            // the UI thread.
            case 26:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mClassListView.onLoadMoreComplete();
                    }
                });
                break;
            case 25:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mClassListView.onRefreshComplete();
                    }
                });
                break;
            case 37:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the list the adapter shares on the UI thread.
                        mClassBatchList.clear();
                    }
                });
                break;
            // 刷新个人信息
            case 29:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMyinfo();
                    }
                });
                break;
            // 切换班级
            case 1003:
                // The model is also stored in MyUserUtil, so a later getDaoClassList picks the
                // same class.
                model = null;
                model = (ClassNameModel) event.getObject();
                MyUserUtil.setModel(model);
                changeClassName(model);
                break;
            // 查网络
            case 30:
                // Shows the net-error bar and stops both spinners, so a pending refresh or
                // load-more ends.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "检查网络！");
                        mLayoutNetError.setVisibility(View.VISIBLE);
                        mClassListView.onLoadMoreComplete();
                        mClassListView.onRefreshComplete();
                    }
                });

                break;
            // 不查网络
            case 60:
                // Same as event 30, except that the net-error bar is hidden.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "检查设置隐藏");
                        mLayoutNetError.setVisibility(View.GONE);
                        mClassListView.onLoadMoreComplete();
                        mClassListView.onRefreshComplete();
                    }
                });
                break;

            case 83:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The back icon shows only for a nonzero class id. The title is className
                        // when that id is nonzero and the name is not empty, and the literal title
                        // in every other case.
                        if (MyUserUtil.getClassId() != 0) {
                            leftTi.setVisibility(View.VISIBLE);
                            leftTi.setImageResource(R.drawable.image_back);
                            if (!TextUtils.isEmpty(className)) {
                                titleLayoutListener.setTitleText(className);
                                mTitle.setText(className);
                            } else {
                                titleLayoutListener.setTitleText("班级圈");
                                mTitle.setText("班级圈");
                            }
                        } else {
                            titleLayoutListener.setTitleText("班级圈");
                            mTitle.setText("班级圈");
                        }
                        initUnverifiedData();
                        if (TextUtils.isEmpty(userName.getText().toString())) {
                            refreshMyinfo();

                        }
                        if (Client.getInstance().isConnection()) {
                            Log.e(TAG, "CLICK_CLASS_SOCIAL");
                            mLayoutNetError.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            // 修改用户名
            case 105:
                // Updates the header label and the stored user name. A null payload leaves both
                // unchanged.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != event.getObject()) {
                            String name = (String) event.getObject();
                            userName.setText(name);
                            MyUserUtil.setUserName(name);
                        }
                    }
                });
                break;
            case 1113:
                Log.e(TAG, "GET_SUMMARY_RUTURN1111");
                // The payload is a count shown in the prompt. With 3, the text reads "班级圈有3条更新".
                // Showing the prompt also hides the net-error bar, and onRefresh and event 23 hide
                // the prompt again.
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != event.getObject()) {
                            Log.e(TAG, "GET_SUMMARY_RUTURN22222");
                            int i = (int) event.getObject();
                            summaryPromptTv.setText("班级圈有" + i + "条更新");
                            mLayoutSummaryPrompt.setVisibility(View.VISIBLE);
                            if (mLayoutNetError.getVisibility() == View.VISIBLE) {
                                mLayoutNetError.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                break;
            case 1121:
//                关闭用户动画
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "clearAnimationclearAnimationclearAnimation");
                    }
                });
                break;
            case 1122:
                MyApp.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "startAnimationstartAnimationstartAnimationstartAnimation");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reads class names in the background. In onPostExecute, a non-empty list restores the model
     * from MyUserUtil, or builds id 0 with the literal title, and switches to it. An empty list
     * resets the title and hides the class-name bar.
     */
    public synchronized void getDaoClassList() {
        new AsyncTask<String, Integer, List<ClassNameModel>>() {
            @Override
            protected List<ClassNameModel> doInBackground(String... params) {
                return mClassListReqAndParse.getClassNameDao().getClassNameList();
            }

            @Override
            protected void onPostExecute(List<ClassNameModel> result) {
                super.onPostExecute(result);

                Log.e(TAG, "result 班级圈列表 " + result.size() + MyUserUtil.getClassId());
                if (result.size() > 0) {
                    model = MyUserUtil.getModel();
                    if (model == null) {
                        model = new ClassNameModel(0, "班级圈");
                    }
                    Log.e(TAG, model + model.getClassName() + "班级名字");
                    changeClassName(model);
                } else {
                    MyApp.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleLayoutListener.setTitleText(getString(R.string.home_page_title_class));
                            mTitle.setText(getString(R.string.home_page_title_class));
                            mLinClassName.setVisibility(View.GONE);
                            mTitle.setCompoundDrawables(null, null, null, null);
                        }
                    });
                }
            }
        }.execute();

    }


    /**
     * 刷新我的信息
     */

    private void refreshMyinfo() {
        // When the stored avatar URL is empty or the literal "0", the contact record's URL is
        // shown with HEAD_PHOTO_GET and saved back. Otherwise the stored URL is shown with
        // CLASS_GET. Both cases use getPix(120) for width and height.
        if (TextUtils.isEmpty(MyUserUtil.getIconUrl()) || "0".equals(MyUserUtil.getIconUrl())) {
            ContactUserModel info = AppBaseDaoFactory.getContactUserDao(MyApp.getContext()).getContactUserModelByUserId(MyUserUtil.getUserId());
            if (info != null && !TextUtils.isEmpty(info.getIconUrl())) {// 如果自己的头像为空时获取通讯录
                // 设置头像
                int pix = PictureSizeUtil.getPix(120);
                mFinalBitmap.display(mIvhead, info.getIconUrl(), pix, pix, ResUrlType.HEAD_PHOTO_GET, true);
                MyUserUtil.setIconUrl(info.getIconUrl());
            }
        } else {// 非空时设置头像
            int pix = PictureSizeUtil.getPix(120);
            mFinalBitmap.display(mIvhead, MyUserUtil.getIconUrl(), pix, pix, ResUrlType.CLASS_GET, true);
            Log.e(TAG, "设置头像");
        }

        // The name comes from storage first and then from the contact record, which is saved back.
        // If neither has a name, ContactManager is asked for it and the label is left as it is.
        String userName = MyUserUtil.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            this.userName.setText(userName);
        } else {
            ContactUserModel info = AppBaseDaoFactory.getContactUserDao(MyApp.getContext()).getContactUserModelByUserId(MyUserUtil.getUserId());
            if (info != null && !TextUtils.isEmpty(info.getUserName())) {
                this.userName.setText(info.getUserName());
                MyUserUtil.setUserName(info.getUserName());
            } else {
                ContactManager.getInstance(getActivity()).getUserInfo(MyUserUtil.getUserId());
            }

        }
    }

    /**
     * 下拉刷新数据
     *
     */
    @Override
    public void onRefresh() {
        // Online, it asks the parse layer for fresh batches and hides the summary prompt. Offline,
        // it only shows a toast.
        if (NetUtils.isNetworkAvailable(getActivity())) {
            /**请求批次*/
            mClassBatchParse.checkClassPhotoList(false);
            if (mLayoutSummaryPrompt.getVisibility() == View.VISIBLE) {
                mLayoutSummaryPrompt.setVisibility(View.GONE);
            }
        } else {
            T.showShort(getActivity(), getString(R.string.connect_server_string));
        }
    }

    /**
     * 加载更多数据
     *
     */
    @Override
    public void onLoadMore() {
        // Online, the next page comes through the parse layer. Offline, the local window is
        // widened by one page and reloaded from row 0.
        if (NetUtils.isNetworkAvailable(getActivity())) {
            /**请求批次*/
            mClassBatchParse.onLoadMoreData();
        } else {
            mCurrentPage++;
            getClassBatchFromDao(0, ITEMS_PER_PAGE * mCurrentPage);
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mClassListView.onRefreshComplete();
                }
            });
        }

    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first. Without that the icon would have zero size. The icon sits 5 px from the title text.
     */
    private void setTitleDrawableRight(int resId) {
        Drawable drawable = this.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        mTitle.setCompoundDrawablePadding(5);
        mTitle.setCompoundDrawables(null, null, drawable, null);
    }


    //  设置上传失败
    private void setUploadPhotoFail() {
        //修改批次发送状态
        List<Long> listInBatch = mClassBatchParse.getClassBatchDao().getAllSentClassBatchList();
        // First pass: every batch id returned by getAllSentClassBatchList gets send state 2.
        if (listInBatch != null && listInBatch.size() != 0) {
            for (Long listInId : listInBatch) {
                mClassBatchParse.getClassBatchDao().updateBatchSendState(listInId, 2);
            }
        }
        List<Long> listInBabyInfo = new ArrayList<Long>();
        listInBabyInfo = mClassBatchParse.getClassBatchDao().getAllUnSendClassBatchList();
        // Second pass: for each unsent batch, every photo whose state is not SUCCESS is marked
        // failed.
        if (listInBabyInfo.size() != 0) {
            for (Long infoId : listInBabyInfo) {
                List<ClassPhotoModel> sendPhotoList = mPublicClassPhotoParse.getPtoDao().getPhotoList(infoId);
                Log.e(TAG, "sendPhotoList.size" + sendPhotoList.size());
                if (sendPhotoList != null && sendPhotoList.size() != 0) {
                    for (ClassPhotoModel listInPhoto : sendPhotoList) {
                        Log.e(TAG, "设置上传失败" + listInPhoto.getId());
                        //未上传成功的照片置为失败
                        if (listInPhoto.getSendState() != PhotoState.SUCCESS.value()) {
                            mPublicClassPhotoParse.updatePhotoFailStateById(listInPhoto);
                        }
                    }
                }
            }
        }
        List<BabyPhotoInfoModel> uploadBabyInfoModel = new ArrayList<BabyPhotoInfoModel>();
        uploadBabyInfoModel = mPhotoInfoDao.unSendBabyPhotoList();
        Log.e(TAG, "uploadBabyInfoModel.size===========================================" + uploadBabyInfoModel.size());
        // Third pass: each baby photo entry that is not SUCCESS is set to FAIL and saved, and
        // event 14 is dispatched once per changed entry; three changed entries give three
        // dispatches.
        if (uploadBabyInfoModel.size() != 0 && uploadBabyInfoModel != null) {
            for (BabyPhotoInfoModel uploadBabyInfo : uploadBabyInfoModel) {
                //未上传成功的画报置为失败
                Log.e(TAG, "宝宝画报设置上传失败" + uploadBabyInfo.getId() + " " + uploadBabyInfo.getPhotState());
                if (uploadBabyInfo.getPhotState() != PhotoState.SUCCESS.value()) {
                    uploadBabyInfo.setPhotState(PhotoState.FAIL.value());
                    mPhotoInfoDao.updateStateById(uploadBabyInfo);
                    EventCenter.dispatch(new Event((short) 14));
                }

            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "Fragment的onDestroy走了");
        // Cancelling the timer stops the summary poll. Nulling mClassListView makes every pending
        // onPostExecute return early.
        if (mTimer != null)
            mTimer.cancel();
        if (mClassBatchList != null)
            mClassBatchList.clear();
        mClassListView.setAdapter(null);
        mClassAdapter = null;

        mClassListView = null;

        // Removes every id registered in registerListener.
        EventCenter.removeListener((short) 19, this);
        EventCenter.removeListener((short) 18, this);
        EventCenter.removeListener((short) 23, this);
        EventCenter.removeListener((short) 24, this);
        EventCenter.removeListener((short) 26, this);
        EventCenter.removeListener((short) 25, this);
        EventCenter.removeListener((short) 27, this);
        EventCenter.removeListener((short) 29, this);
        EventCenter.removeListener((short) 30, this);
        EventCenter.removeListener((short) 60, this);
        EventCenter.removeListener((short) 37, this);
        EventCenter.removeListener((short) 83, this);
        EventCenter.removeListener((short) 1003, this);
        EventCenter.removeListener((short) 105, this);
        EventCenter.removeListener((short) 1113, this);
        EventCenter.removeListener((short) 1121, this);
        EventCenter.removeListener((short) 1122, this);
    }

    /**
     * Touches views, so it belongs on the UI thread. getDaoClassList calls it from onPostExecute,
     * while event 1003 calls it directly. The title and className change only for a non-null name,
     * and class id 0 hides the back icon.
     */
    public void changeClassName(ClassNameModel model) {
        mLinClassName.setVisibility(View.GONE);
        mRelBg.setVisibility(View.GONE);
        if (model.getClassName() != null) {
            titleLayoutListener.setTitleText(model.getClassName());
            mTitle.setText(model.getClassName());
            className = model.getClassName();
            MyUserUtil.setClassName(className);
        }


        if (model.getClassId() == 0) {
            leftTi.setVisibility(View.GONE);
        } else {
            leftTi.setVisibility(View.VISIBLE);
            leftTi.setImageResource(R.drawable.image_back);
        }

        // The id is stored in MyUserUtil and in the parse layer, so the next query in
        // getClassBatchFromDao reads the new class.
        MyUserUtil.setClassId(model.getClassId());
        // 保存之前班级id
        mClassListReqAndParse.saveCurrentClassId(model.getClassId());
        //切换班级清空数据源
        mClassBatchList.clear();
        // Clearing and notifying before the reload removes the old class's rows from view right
        // away.
        mClassAdapter.notifyDataSetChanged();
        //重新设置刷新监听
        mClassListView.setCanLoadMore(true);
        // Load-more is switched on again for the new class. After that the first local page is
        // loaded, and then the server is asked with true.
        mClassListView.setAutoLoadMore(true);
        getClassBatchFromDao(0, ITEMS_PER_PAGE);
        mClassBatchParse.checkClassPhotoList(true);
    }

    /**
     * File chooser requests from the page are not handled. The Android 5 variant returns false.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }
}
