package com.velvodex;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.velvodex.HFBaseActivity;
import com.velvodex.activity.R;

/**
 * Shows a web page: url and title come from the Bundle stored under the "bundle" extra.
 */
public class Html5Activity extends HFBaseActivity {

    private WebView mWebView;

    @Override
    public int layoutResID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String url = bundle == null ? null : bundle.getString("url");
        String title = bundle == null ? null : bundle.getString("title");
        setTitleText(title == null ? "" : title);
        mWebView = new WebView(this);
        ((LinearLayout) findViewById(R.id.web_layout)).addView(mWebView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this screen, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
