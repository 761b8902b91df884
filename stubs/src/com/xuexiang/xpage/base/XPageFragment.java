// Stand-in for XPage's XPageFragment (com.xuexiang.xpage.base): a page. It inflates its view,
// reads its arguments, builds itself (initArgs, then initPage: initViews and initListeners),
// opens other pages in its container and closes itself.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.core.PageOption;

public abstract class XPageFragment extends Fragment {
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflateView(inflater, container);
        initArgs();
        initPage();
        return mRootView;
    }

    /** The page's view, from its layout resource. */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected int getLayoutId() {
        throw new IllegalStateException(getClass().getName() + " gives neither a layout nor a view");
    }

    protected void initArgs() {
    }

    protected void initPage() {
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected void initListeners() {
    }

    public View getRootView() {
        return mRootView;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    /** The page's title: its @Page name. */
    public String getPageName() {
        return PageConfig.getInstance().getPageInfo(getClass()).getName();
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return PageOption.to(clazz).open(this);
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, Bundle bundle) {
        return PageOption.to(clazz).putAll(bundle).open(this);
    }

    /** Closes this page: back to the page below it, or the container closes with its last page. */
    public void popToBack() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    /** A key press on the container; true when the page has handled it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
