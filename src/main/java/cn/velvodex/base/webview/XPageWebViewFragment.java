package cn.velvodex.base.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.velvodex.activity.R;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import cn.velvodex.base.BaseFragment;
import cn.velvodex.xui.widget.actionbar.TitleBar;

/**
 * A web page in its own page container: the web toolbar (back, close, reload) over the page of
 * the URL it is opened with.
 */
@Page(name = "网页")
public class XPageWebViewFragment extends BaseFragment {

    public static final String KEY_URL = "cn.velvodex.base.webview.key_url";
    public static final String KEY_TITLE = "cn.velvodex.base.webview.key_title";

    AppCompatImageView mIvBack;
    View mLineView;
    TextView mTvTitle;

    private LollipopFixedWebView mWebView;
    private Unbinder mUnbinder;

    public static Fragment openUrl(XPageFragment fragment, String url) {
        return openUrl(fragment, url, "");
    }

    public static Fragment openUrl(XPageFragment fragment, String url, int titleRes) {
        return openUrl(fragment, url, fragment.getString(titleRes));
    }

    public static Fragment openUrl(XPageFragment fragment, String url, String title) {
        return PageOption.to(XPageWebViewFragment.class)
                .putString(KEY_URL, url)
                .putString(KEY_TITLE, title)
                .setNewActivity(true)
                .open(fragment);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        mWebView = new LollipopFixedWebView(inflater.getContext());
        return WebPages.createView(inflater.getContext(), mWebView);
    }

    @Override
    protected TitleBar initTitle() {
        // the web toolbar is the title bar of this page
        return null;
    }

    @Override
    protected void initViews() {
        mUnbinder = new XPageWebViewFragment_ViewBinding(this, getRootView());
        Bundle args = getArguments();
        String title = args != null ? args.getString(KEY_TITLE) : null;
        mTvTitle.setText(TextUtils.isEmpty(title) ? getPageName() : title);
        String url = args != null ? args.getString(KEY_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                popToBack();
            }
        } else if (id == R.id.iv_finish) {
            popToBack();
        } else if (id == R.id.iv_more) {
            mWebView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mWebView.destroy();
        super.onDestroyView();
    }
}
