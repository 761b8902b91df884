package cn.velvodex.base.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.velvodex.activity.R;

/**
 * A web page as a plain fragment (e.g. a tab): the web toolbar, unless hidden, over the page of
 * the URL in its arguments ({@link XPageWebViewFragment#KEY_URL}).
 */
public class AgentWebFragment extends Fragment {

    private boolean mHideTitle;
    private LollipopFixedWebView mWebView;

    public void setHideTitle(boolean hideTitle) {
        mHideTitle = hideTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new LollipopFixedWebView(inflater.getContext());
        LinearLayout root = WebPages.createView(inflater.getContext(), mWebView);
        View toolbar = root.getChildAt(0);
        if (mHideTitle) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.findViewById(R.id.iv_back).setOnClickListener(v -> {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            });
            toolbar.findViewById(R.id.iv_finish).setOnClickListener(v -> requireActivity().finish());
            toolbar.findViewById(R.id.iv_more).setOnClickListener(v -> mWebView.reload());
        }
        Bundle args = getArguments();
        String url = args != null ? args.getString(XPageWebViewFragment.KEY_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        mWebView.destroy();
        super.onDestroyView();
    }
}
