/*
 * Shows a web page, whose address comes from the host activity's "dataUrl" intent extra, in an
 * embedded WebView. A loading dialog covers the first page, and a slow-load warning appears after
 * one minute. onCreateView finds the WebView, and onActivityCreated then configures it and starts
 * the load, so the view must exist before initData runs. onPageStarted arms a Timer that posts
 * MSG_PAGE_TIMEOUT to mHandler, and onPageFinished and onDestroy cancel it. Links open inside the
 * same WebView.
 */
package com.velvodex.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.velvodex.utils.LoadingDialogUtils;

import com.alipay.sdk.app.PayTask;
import cn.velvodex.MyApp;
import cn.velvodex.HFBaseFragment;
import com.velvodex.activity.R;
import cn.velvodex.activity.fragment.interfaces.ITitleLayoutListener;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.T;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 微班级数据界面
 */
public class HomeClassDataFragment extends HFBaseFragment implements EventUpdateListener {
    private String TAG=getClass().getSimpleName();
    private WebView mDataWb;
    private String dataUrl;
    /**
     * Delay before the timeout check, in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private long timeout=1000*60;//1min超时
    /**
     * Holds only the timer of the latest page load, so that a new load or onDestroy can cancel it.
     */
    private Timer timer;
    /**
     * True until the first page reaches 100 percent; while it is true, each page start hides the
     * WebView and shows the loading dialog.
     */
    private boolean isFirst=true;
    int MSG_PAGE_TIMEOUT = 0x1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_class_data, null);
        initViews(view);
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initData() {
        // Read from the host activity's intent, so it stays null when the activity was started
        // without a "dataUrl" extra.
        dataUrl=getActivity().getIntent().getStringExtra("dataUrl");
        WebSettings settings = mDataWb.getSettings();
        settings.setBuiltInZoomControls(true);  //设置WebView是否支持多点触摸缩放
        settings.setSupportMultipleWindows(true);   // 设置允许多个窗口
        settings.setJavaScriptEnabled(true);    // 设置支持javascript
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false); // 不保存密码
        settings.setDomStorageEnabled(true); // 开启DOM 存储 API 功能
        settings.setDatabaseEnabled(true);  // 开启 database storage API 功能
        settings.setDatabasePath(MyApp.getInstance().getContext().getCacheDir().getAbsolutePath());
        settings.setBlockNetworkImage(false); // 加载网络图片
        settings.setBlockNetworkLoads(false); // 允许加载网络资源
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js弹窗口
        settings.setMinimumFontSize(settings.getMinimumFontSize() +8);//设置最小字体
        settings.setTextSize(WebSettings.TextSize.NORMAL);//设置字体显示正常
        mDataWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 处理当前进度，100 为网页加载完毕
                if(newProgress >= 100&&isFirst){
                    // Reveals the WebView the first time progress reaches 100; clearing isFirst
                    // then stops both this and the hiding in onPageStarted from running again.
                    isFirst=false;
                    mDataWb.setVisibility(View.VISIBLE);
                }
            }
        });
        mDataWb.setWebViewClient(new WebViewClient() {
            //阻止页面重定向 让url在自己的webview中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Asks the payment SDK whether the URL carries order info, and when it does,
                // nothing is loaded here. Any other URL is loaded in this same WebView, and
                // returning true in both cases keeps the WebView from handling the navigation
                // itself.
                final PayTask task = new PayTask(getActivity());
                String ex = task.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(ex)) {
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                T.showShort(getActivity(), R.string.login_can_not);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "开始链接");
                if(isFirst) {
                    mDataWb.setVisibility(View.GONE);
                    showLoadingProgressDialog();
                }
                // Cancelling the previous timer first means a redirect or a new page restarts the
                // one-minute window, instead of letting an older load raise the warning.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                final Timer pageTimer = new Timer();
                timer = pageTimer;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // The timer runs on its own thread, so it hands the warning to mHandler
                        // rather than touching views, then cancels its own timer since the task
                        // fires only once.
                        Message message = new Message();
                        message.what = MSG_PAGE_TIMEOUT;
                        mHandler.sendMessage(message);
                        pageTimer.cancel();
                        pageTimer.purge();
                    }
                };
                pageTimer.schedule(task, timeout);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Stops the pending timeout and closes the loading dialog on every finished
                    // page, not only the first; any exception here is reported with the same toast
                    // as a load error.
                    timer.cancel();
                    timer.purge();
                    dismissProgressDialog();
                } catch (Exception e) {
                    T.showShort(getActivity(), R.string.login_can_not);
                }

            }
        });
        mDataWb.setVerticalScrollbarOverlay(true);
        mDataWb.loadUrl(dataUrl);
    }

    public void initViews(View view) {
        mDataWb = (WebView) view.findViewById(R.id.micro_class_data_webview);
    }
    @Override
    public void showTitle(ITitleLayoutListener mListener, boolean isTopFragment) {
    }
    public   void  showLoadingProgressDialog(){
        LoadingDialogUtils.show(getActivity(), getString(R.string.under_loading));
    }
    public   void  dismissProgressDialog(){
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    @Override
    public void update(Event event) {
        // The switch has no cases, so every event is ignored.
        switch (event.getId()) {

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
        // Cancelling here keeps a still-armed timer from posting to the handler after the fragment
        // is gone.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if(mDataWb!=null) {
            //这样wb目前处于什么样的状态就一起带走了
            mDataWb.removeAllViews();
            // Children are removed before destroy, and the field is then set to null so that a
            // late timeout message finds no WebView and shows nothing.
            try {
                mDataWb.destroy();
            } catch (Throwable ex) {

            }
            mDataWb = null;
        }
    }
        /**
         * Built with the no-argument constructor, so it handles messages on the looper of the
         * thread that created the fragment.
         */
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PAGE_TIMEOUT) {
                    // Warns only when the page is still below 100 percent after the full minute; a
                    // page already at 100 percent produces no toast.
                    if (mDataWb != null && mDataWb.getProgress() < 100) {// 超时
                        Log.e(TAG, "链接超时");
                        T.showShort(getActivity(), getString(R.string.slow_loading));
                    }
                }
            }
        };

}
