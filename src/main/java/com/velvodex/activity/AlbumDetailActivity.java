/*
 * Shows an album template detail page in a WebView and lets the user go on to reserve that album.
 * initView wires the reserve button and the back arrow. The reserve button forwards the album data
 * read from the launching Intent to AlbumWriteInfoActivity, and the back arrow walks WebView
 * history before finishing. initData configures the WebView and installs clients that hide it
 * behind a loading dialog on the first load, arm a one-minute timeout per page through a Timer and
 * mHandler, and send pay URLs to PayTask, then loads the base album URL with the id appended. An
 * inner bridge object lets page scripts change the title, the top-right button and its callback,
 * and dispatch event 72.
 */
package com.velvodex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.TokenUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import cn.velvodex.HFBaseActivity;
import cn.velvodex.MyApp;
import cn.velvodex.event.Event;
import cn.velvodex.event.EventCenter;
import cn.velvodex.event.EventUpdateListener;
import cn.velvodex.utils.T;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;

import java.util.Timer;
import java.util.TimerTask;

public class AlbumDetailActivity extends HFBaseActivity implements EventUpdateListener {
    private WebView mShopWb;//商城webwiew
    private ImageView backImage;
    private ImageView rightTi;
    private LinearLayout mRightText;
    private LinearLayout shopLoadingLayout;
    private Button reserveBtn;
    /**
     * albumId through albumName are copied from the launching Intent in initData, as 0 or null
     * when an extra is absent, and are passed unchanged to AlbumWriteInfoActivity when the reserve
     * button is clicked.
     */
    private int albumId;
    private int schoolId;
    private String schoolName;
    private int albumPrice;
    private int fromPhotoService;
    private String albumName;

    private LinearLayout loadingFailLayout;
    private TextView loadingFailtv;

    /**
     * Holds the timer armed by the latest onPageStarted; it is replaced on each page start and
     * cancelled in onPageFinished and onDestroy.
     */
    private Timer timer;
    private String TAG = getClass().getSimpleName();
    /**
     * True until the first page reaches 100% progress; while true, page starts hide the WebView
     * and show the loading dialog, so later navigations keep the page visible.
     */
    private boolean isFirst = true;
    /**
     * Per-page timeout in milliseconds: 1000 * 60 = 60000, one minute.
     */
    private long timeout = 1000 * 60;
    /**
     * Base URL taken once at construction; initData appends the album id, so an id of 42 makes the
     * loaded URL end in 42.
     */
    private String albumUrl = ResManager.getAlbumDetailUrl(ResUrlType.SHOP_GET_URL);

    @Override
    public void initView() {
        TokenUtils.get().setCanExit(false);//此页不允许通过点击 左上角事件退出
        setTitleText(getResString(R.string.album_temp_detail));
        shopLoadingLayout = (LinearLayout) findViewById(R.id.shop_loading_ll);
        loadingFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        loadingFailLayout.setVisibility(View.GONE);
        loadingFailtv = (TextView) findViewById(R.id.tv_load_fail);

        loadingFailtv.setText("出错了,点击重新加载");
        mShopWb = (WebView) findViewById(R.id.shop_webview);
        // Kept hidden until the first page load reaches 100%, when the WebChromeClient reveals it.
        mShopWb.setVisibility(View.GONE);
        reserveBtn = (Button) findViewById(R.id.btn_reserve);
        reserveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AlbumDetailActivity.this,AlbumWriteInfoActivity.class);
                // All six extras are forwarded under the same keys they were read with in
                // initData.
                intent.putExtra("albumId",albumId);
                intent.putExtra("schoolId",schoolId);
                intent.putExtra("schoolName",schoolName);
                intent.putExtra("albumPrice",albumPrice);
                intent.putExtra("fromPhotoService",fromPhotoService);
                intent.putExtra("albumName",albumName);

                startActivity(intent);
            }
        });

        rightTi = getRightImg();
        // Both right-side controls start hidden; page scripts can reveal the text button through
        // the bridge.
        rightTi.setVisibility(View.INVISIBLE);
        mRightText = getRightTvLin("",20);
        mRightText.setVisibility(View.INVISIBLE);
        backImage = getLeftImg();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
    }

    @Override
    public void update(Event event) {
        event.getId();
    }

    @Override
    public void initData() {
        WebSettings mWebSettings = mShopWb.getSettings();
        mWebSettings.setBuiltInZoomControls(true);//支持缩放
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setJavaScriptEnabled(true);//允许打开js
        mWebSettings.setAllowFileAccess(true); // 允许访问文件
        mWebSettings.setSavePassword(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);//打开数据库

        // Web database files are kept in the app cache directory.
        mWebSettings.setDatabasePath(MyApp.getContext().getCacheDir().getAbsolutePath());
        mWebSettings.setBlockNetworkImage(false);//解除图片阻止
        mWebSettings.setBlockNetworkLoads(false);//网络阻止
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹窗
        // Raises the minimum font size by 8 over the current setting rather than setting an
        // absolute size.
        mWebSettings.setMinimumFontSize(mWebSettings.getMinimumFontSize() + 8);//最小字号
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mShopWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the first completed load flips isFirst, so later pages never repeat this
                // reveal.
                if(newProgress>=100 && isFirst){
                    isFirst = false;
                    mShopWb.setVisibility(View.VISIBLE);
                }
            }
        });
        mShopWb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // PayTask extracts order info from the URL; a non-empty result marks a payment
                // page, which is handed to the SDK instead of being loaded here.
                final PayTask task = new PayTask(AlbumDetailActivity.this);
                final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    // The served Alipay SDK takes the H5 pay url and calls back with the result.
                    task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            if (!TextUtils.isEmpty(result.getReturnUrl())) {
                                // Posting to the view runs loadUrl on the UI thread whatever
                                // thread the callback arrives on; an empty return URL leaves the
                                // page as it is.
                                view.post(() -> view.loadUrl(result.getReturnUrl()));
                            }
                        }
                    });
                } else {
                    // Ordinary links load in this same WebView.
                    view.loadUrl(url);
                }
                // Returning true tells the WebView the host has handled the URL, since both
                // branches do their own loading.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error only shows a short toast here; the loading state is not changed.
                T.showShort(AlbumDetailActivity.this, R.string.login_can_not);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG,"开始链接");
                // Each page start hides the right-side controls, so every page must call
                // showFunctionBtn again to show its button.
                rightTi.setVisibility(View.GONE);
                mRightText.setVisibility(View.GONE);
                if(isFirst) {
                    mShopWb.setVisibility(View.GONE);
                    showLoadingProgressDialog();
                }
                // Cancelling the previous timer keeps a single timeout pending when pages start
                // back to back.
                if (timer != null) {
                    timer.cancel();
                }
                // The task captures this local timer so it cancels its own Timer even after the
                // field has been replaced by a newer page start.
                final Timer pageTimer = new Timer();
                timer = pageTimer;
                TimerTask timerTask = new TimerTask() {
                    public void run() {
                        Message message = new Message();
                        message.what = MSG_PAGE_TIMEOUT;
                        // TimerTask runs on the Timer's own thread, so the timeout is handed to
                        // mHandler to reach the UI thread.
                        mHandler.sendMessage(message);
                        pageTimer.cancel();
                        pageTimer.purge();
                    }
                };
                // Fires once after 60000 ms unless onPageFinished cancels the timer first.
                timer.schedule(timerTask, timeout);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try{
                    // Stopping the timer before the dialog goes keeps the slow-loading toast from
                    // firing once the page has arrived; any exception here shows the generic toast
                    // instead.
                    timer.cancel();
                    timer.purge();
                    dismissProgressDialog();
                }catch (Exception e){
                    T.showShort(AlbumDetailActivity.this, R.string.login_can_not);
                }

            }
        });
        mShopWb.setVerticalScrollbarOverlay(true);
        // Missing extras default to 0 for the ints and null for the two strings.
        albumId = getIntent().getIntExtra("albumId",0);
        schoolId = getIntent().getIntExtra("schoolId",0);
        albumPrice = getIntent().getIntExtra("albumPrice",0);
        schoolName = getIntent().getStringExtra("schoolName");
        fromPhotoService = getIntent().getIntExtra("fromPhotoService",0);
        albumName = getIntent().getStringExtra("albumName");
        // An id of 0 means no template was chosen, so the user is told and the activity is asked
        // to finish.
        if(albumId == 0){
            T.showShort(this,"模版选择有误,请重新选择");
            finish();
        }
        albumUrl += albumId;
        mShopWb.loadUrl(albumUrl);
        Log.e(TAG, "" + albumUrl);
        // Page scripts reach the bridge methods below through the global name JavaScriptInterface.
        mShopWb.addJavascriptInterface(new JavaScriptInterface(), "JavaScriptInterface");
    }

    /**
     * Shows the shared loading dialog with the under_loading text; dismissProgressDialog closes
     * it.
     */
    public void showLoadingProgressDialog(){
        LoadingDialogUtils.show(this, getString(R.string.under_loading));
    }

    public void dismissProgressDialog(){
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }


    /**
     * Message code for the page timeout, shared by the TimerTask sender and mHandler.
     */
    int MSG_PAGE_TIMEOUT = 1;

    /**
     * Created during construction on the UI thread, so handleMessage runs there and may show
     * toasts.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 当加载时间超过预设的时间，做超时处理
            if (msg.what == MSG_PAGE_TIMEOUT && mShopWb!=null&&mShopWb.getProgress() < 100) {
                // The progress check drops the toast when the page completed just as the timer
                // fired.
                Log.e(TAG,"链接超时");
                T.showShort(AlbumDetailActivity.this,getString(R.string.slow_loading));
            }
        }
    };
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("商城","商城被销毁了");
        // Restores the exit permission that initView turned off for this page.
        TokenUtils.get().setCanExit(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops a timeout message already queued so no toast appears after the activity is gone.
        mHandler.removeMessages(MSG_PAGE_TIMEOUT);
        if (mShopWb != null) {
            mShopWb.removeAllViews();
            try {
                // Any error from destroy is swallowed; nulling the field afterwards makes the
                // timeout handler skip its progress check.
                mShopWb.destroy();

            } catch (Throwable ex) {

            }
            mShopWb = null;
        }
    }

@Override
public int layoutResID(){
    return R.layout.activity_album_detail;
}

    //点击返回，返回上一页
    public void goback() {
        // Back first walks the WebView's own history and finishes the activity only when there is
        // no earlier page.
        if (mShopWb.canGoBack()) {
            Log.e("返回键按下", "回到上一个界面");
            mShopWb.goBack();
        } else {
            Log.e("返回键被按下","收到回调"+Thread.currentThread().getId());//返回到商城
            finish();
        }
    }


    /**
     * 1:使用addJavascriptInterface API向webview中添加Javascript对象
     * 允许JavaScript调用Android的代码
     */
    public class JavaScriptInterface {

        /**
         * 带有@JavascriptInterface注解的方法，一定是可以被JavaScript调用的，否则是不能被JavaScript调用的。
         */
        @JavascriptInterface
        //改变title中的文本
        public void changeTitleContent(final String title){
            // Bridge methods are called on a WebView background thread, so view changes are posted
            // to the UI thread.
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTitleText(title);
                }
            });
        }

        @JavascriptInterface
        public void showFunctionBtn(){
            AlbumDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // rightTi stays hidden in both show and hide; only the text button is toggled.
                    rightTi.setVisibility(View.GONE);
                    mRightText.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideFunctionBtn(){
            AlbumDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightTi.setVisibility(View.GONE);
                    mRightText.setVisibility(View.GONE);
                }
            });
        }

        /*
             * @Param functionName Js 最右上角的按钮回调通知函数名 文本 见setFunctionBtnText实现
             * 1、H5页面提供一个函数
             * 2、H5调用Android代码的时候 传入最右上角按钮的文本内容 和回调函数
             * 3、安卓得到后通知H5, 当点了上角按钮的时候，调用回调函数
             * */
        @JavascriptInterface
        public void setFunctionBtnCallBack(final String functionName) {
            // Each call replaces the earlier listener, so the last function name wins; with a name
            // of onShare, a tap loads javascript:onShare().
            mRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting to the WebView runs loadUrl on the UI thread.
                    mShopWb.post(new Runnable() {
                        @Override
                        public void run() {
                            mShopWb.loadUrl("javascript:"+functionName+"()");
                        }
                    });

                }
            });
        }

        /*
        * H5 调用Android代码
        * 将最上角的type文本更改
        * */
        @JavascriptInterface
        public void setFunctionBtnText(final String txt){
            MyApp.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   // Passes the new text with the same 20 that initView uses.
                   getRightTvLin(txt,20);

                }
            });

        }

        //H5 调用后由Android发出事件72
        @JavascriptInterface
        public void backHappyFaceFromJS(){
            Log.e("js调用Android","调用了");
            // Event 72 goes through EventCenter to any listeners registered for it.
            EventCenter.dispatch(new Event((short)72));
        }
    }
}
