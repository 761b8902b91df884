/*
 * Builds a link to a web page from a toUrl query parameter on the launching intent and shows that
 * page in a WebView titled 老师评分. When ResManager.isOwnWebUrl accepts the link, the signed-in
 * user's details from TokenUtils are appended as extra query parameters. The page can call back
 * through a JavaScript object named android to change the title or close the screen. A
 * WebViewClient hands .mp4 links to an external video player and shows a loading dialog from the
 * start of each page load until it finishes.
 */
package cn.velvodex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.velvodex.HFBaseActivity;
import cn.velvodex.utils.LoadingDialogUtils;
import cn.velvodex.utils.TokenUtils;
import cn.velvodex.utils.res.ResManager;

import com.velvodex.activity.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PingFenActivity extends HFBaseActivity {

    private String TAG = "PingFenActivity";
    private WebView webView;
    private String url;
    /**
     * URL-encoded user name. It stays null if encoding throws.
     */
    private String encode;

    @Override
    public void initView() {
        Intent intentFromOut = getIntent();
        //通过web传递过来的参数在Uri中
        Uri intentUri = intentFromOut.getData();
        try {
            // The user name is encoded before it is appended, so spaces or non-ASCII characters do
            // not break the query string. URLEncoder.encode declares a checked exception for the
            // charset name, which is why the try is needed.
            encode = URLEncoder.encode(TokenUtils.get().getUserName(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With no data Uri on the intent, url is never assigned before loadUrl.
        if (null != intentUri) {
            //接到到url后进行拼接对应的参数
            url = intentUri.getQueryParameter("toUrl");
            //用户信息只拼接到应用自己的网页地址上
            if (ResManager.isOwnWebUrl(url) && !TextUtils.isEmpty(TokenUtils.get().getMd5PassWord()) && null != TokenUtils.get().getMd5PassWord()) {
                url = url + "&userId=" + TokenUtils.get().getUserId()+"&password=" + TokenUtils.get().getMd5PassWord() +
                        "&userAccount="+ TokenUtils.get().getAccount()
                        + "&userName=" + encode + "&userIcon=" + TokenUtils.get().getAvatarIdStr();

            }else if (ResManager.isOwnWebUrl(url)) {
                // This branch is taken for the app's own pages when the stored MD5 password is
                // empty, and it appends the same parameter set.
                url = url + "&userId=" + TokenUtils.get().getUserId() + "&password=" + TokenUtils.get().getMd5PassWord() +
                        "&userAccount=" + TokenUtils.get().getAccount()
                        + "&userName=" + encode + "&userIcon=" + TokenUtils.get().getAvatarIdStr();
            }
        }
        setTitleText("老师评分");
        webView = (WebView) findViewById(R.id.report_web);
        WebSettings webSetting = webView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSetting.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSetting.setLoadWithOverviewMode(true);
        // JavaScript must be on for the page to reach the android bridge object registered below.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // 支持JS打开新的窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持放大，缩小
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webView.loadUrl(url);

        ChangeText text = new ChangeText(this);
        /** 添加js调用的类， addJavascriptInterface()参数说明：
         * 第一个参数是调用的类。第二个参数是js调用该类时候引用该类的变量名。
         * WEB网页使用: window.android.XXX
         * */
        webView.addJavascriptInterface(text, "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("wode wngzhzi ",url);
                //在这里拦截那个URL
                if(url.endsWith(".mp4")){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setDataAndType(uri, "video/*");
                    startActivity(intent);
                    return true;
                }
                // Returning false lets the WebView load every other link in place.
                return false;
            }
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                // The show here is paired with the dismiss in onPageFinished, so the dialog covers
                // one page load each time.
                showLoadingProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view,s);
                dismissProgressDialog();
            }
        });
    }

    private class ChangeText {
        private Context context;

        public ChangeText(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void changeTitleContent(String str) {
            Log.e(TAG  ,str);
            // Lets the page replace the activity title. The text is also logged under TAG.
            setTitleText(str);
        }

        @JavascriptInterface
        public void switchToClassCircleFromJS(){
            // The page closes this screen and returns to the previous one.
            finish();
        }
    }

    /**
     * 显示网络请求提示框
     */
    public void showLoadingProgressDialog() {
        LoadingDialogUtils.show(this, getString(R.string.under_loading));
    }

    /**
     * 关闭网络请求提示框
     */
    public void dismissProgressDialog() {
        LoadingDialogUtils.dismiss();
        LoadingDialogUtils.unInit();
    }

    @Override
    public int layoutResID() {
        return R.layout.report_activity;
    }
}
