package cn.velvodex.base.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velvodex.activity.R;

/**
 * The view of a web page: the web toolbar (include_toolbar_web) over a web view that fills the
 * rest, and the web view loads its links in place.
 */
final class WebPages {

    private WebPages() {
    }

    static LinearLayout createView(Context context, LollipopFixedWebView webView) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View toolbar = LayoutInflater.from(context).inflate(R.layout.include_toolbar_web, root, false);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
