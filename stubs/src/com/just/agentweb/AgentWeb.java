// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): a WebView set up inside a given parent
// (JavaScript on, a progress line on top, an error page for a failed main frame), with the
// helpers the app calls: JS objects, calls into page JS, back navigation, URL loading and the
// WebView's pause/resume/destroy.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView mWebView;

    protected AgentWeb(AgentBuilder<?> builder) {
        Activity activity = builder.mFragment.requireActivity();
        FrameLayout frame = new FrameLayout(activity);
        mWebView = new WebView(activity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        View errorView = null;
        if (builder.mErrorLayout != 0) {
            errorView = LayoutInflater.from(activity).inflate(builder.mErrorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            if (builder.mErrorClickId != View.NO_ID) {
                View retry = errorView.findViewById(builder.mErrorClickId);
                if (retry != null) {
                    retry.setOnClickListener(v -> mWebView.reload());
                }
            }
        }
        ProgressBar indicator = null;
        if (builder.mIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            frame.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        }
        setUp(errorView, indicator);
        builder.mParent.addView(frame, builder.mParams);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUp(View errorView, ProgressBar indicator) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (errorView != null && request.isForMainFrame()) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    public static AgentBuilder<? extends AgentWeb> with(Fragment fragment) {
        return new AgentBuilder<>(fragment, AgentWeb::new);
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> mWebView.addJavascriptInterface(object, name);
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return (method, params) -> {
            StringBuilder call = new StringBuilder(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) {
                    call.append(',');
                }
                call.append(quote(params[i]));
            }
            mWebView.evaluateJavascript(call.append(')').toString(), null);
        };
    }

    private static String quote(String value) {
        if (value == null) {
            return "null";
        }
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r") + "'";
    }

    public UrlLoader getUrlLoader() {
        return mWebView::loadUrl;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                mWebView.onPause();
            }

            @Override
            public void onResume() {
                mWebView.onResume();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.destroy();
            }
        };
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public AgentWeb clearWebCache() {
        mWebView.clearCache(true);
        return this;
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface JsInterfaceHolder {
        void addJavaObject(String name, Object object);
    }

    public interface JsAccessEntrace {
        void quickCallJs(String method, String... params);
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onPause();

        void onResume();

        void onDestroy();
    }

    public interface Factory<W extends AgentWeb> {
        W create(AgentBuilder<W> builder);
    }

    /** The settings chain: parent, progress line, error page, then go(url). */
    public static class AgentBuilder<W extends AgentWeb> {
        final Fragment mFragment;
        private final Factory<W> mFactory;
        ViewGroup mParent;
        ViewGroup.LayoutParams mParams;
        boolean mIndicator;
        int mErrorLayout;
        int mErrorClickId = View.NO_ID;
        private W mAgentWeb;

        public AgentBuilder(Fragment fragment, Factory<W> factory) {
            mFragment = fragment;
            mFactory = factory;
        }

        public AgentBuilder<W> setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        public AgentBuilder<W> useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public AgentBuilder<W> setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public AgentBuilder<W> createAgentWeb() {
            mAgentWeb = mFactory.create(this);
            return this;
        }

        public AgentBuilder<W> ready() {
            return this;
        }

        public W go(String url) {
            if (mAgentWeb == null) {
                createAgentWeb();
            }
            if (url != null) {
                mAgentWeb.getUrlLoader().loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
