package cn.velvodex.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import java.io.Serializable;

import cn.velvodex.xui.widget.actionbar.TitleBar;

/**
 * A page with view binding and a title bar. A subclass names its binding as the type argument
 * (or gives a layout id); the page is built in the order initTitle, initViews, initListeners.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends XPageFragment {

    protected VB binding;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = viewBindingInflate(inflater, container);
        return binding != null ? binding.getRoot() : super.inflateView(inflater, container);
    }

    /**
     * The binding of this page: by default the one named as the type argument, inflated through
     * its static inflate(LayoutInflater, ViewGroup, boolean); null when there is none, and then
     * the page inflates {@link #getLayoutId()}.
     */
    protected VB viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return ViewBindings.inflate(getClass(), BaseFragment.class, inflater, true, container);
    }

    @Override
    protected void initPage() {
        initTitle();
        initViews();
        initListeners();
    }

    /**
     * Puts a title bar with the page's name at the top of the page; its left view closes the page.
     */
    protected TitleBar initTitle() {
        TitleBar titleBar = new TitleBar(getContext());
        titleBar.setTitle(getPageName());
        titleBar.setLeftClickListener(v -> popToBack());
        if (getRootView() instanceof ViewGroup) {
            ((ViewGroup) getRootView()).addView(titleBar, 0);
        }
        return titleBar;
    }

    /**
     * Opens the page in a new container activity.
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz) {
        return PageOption.to(clazz).setNewActivity(true).open(this);
    }

    /**
     * Opens the page in a new container activity, with one argument.
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz, String key, Object value) {
        return withArgument(PageOption.to(clazz), key, value).setNewActivity(true).open(this);
    }

    /**
     * Opens the page in this container, with one argument.
     */
    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, String key, Object value) {
        return withArgument(PageOption.to(clazz), key, value).open(this);
    }

    private static PageOption withArgument(PageOption option, String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value != null) {
            throw new IllegalArgumentException("unsupported argument " + key + ": " + value.getClass());
        }
        return option.putAll(bundle);
    }
}
