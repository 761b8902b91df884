/*
 * Shows the terms of use by setting the screen title and loading the bundled asset page
 * terms_of_use.html into a WebView.
 */
package com.velvodex.activity;

import android.webkit.WebView;

import cn.velvodex.HFBaseActivity;
import com.velvodex.R;

public class EulaActivity extends HFBaseActivity {
    private WebView mWbContent;
    @Override
    public int layoutResID() {
        return R.layout.euda;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.euda_titile));
        mWbContent = (WebView) findViewById(R.id.web_euda_text_content);

        mWbContent.loadUrl("file:///android_asset/terms_of_use.html");
    }

}
