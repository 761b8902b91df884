package com.velvodex.utils.webView4H5;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a page's file chooser request (an &lt;input type="file"&gt;) to the screen that shows the
 * page.
 */
public class MyWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        /** The request of WebViews before Android 5. */
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                FileChooserParams fileChooserParams);
    }

    private final OpenFileChooserCallBack mCallBack;

    public MyWebChomeClient(OpenFileChooserCallBack callBack) {
        mCallBack = callBack;
    }

    /** Called by WebViews before Android 5 (not part of the public API there). */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        mCallBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return mCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }
}
