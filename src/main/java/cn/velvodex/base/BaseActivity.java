package cn.velvodex.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.PageOption;

import cn.velvodex.utils.CommonActivityManager;

/**
 * Container activity of the XPage pages, with view binding. A subclass names its binding as the
 * type argument; the binding is inflated from it (or from {@link #viewBindingInflate}) and becomes
 * the content view. A subclass without a binding shows a bare page container. Each screen joins
 * the activity stack of {@link CommonActivityManager} while it lives.
 */
public class BaseActivity<VB extends ViewBinding> extends XPageActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBarStyle();
        super.onCreate(savedInstanceState);
        CommonActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected View getCustomContentView() {
        binding = viewBindingInflate(getLayoutInflater());
        return binding != null ? binding.getRoot() : null;
    }

    /**
     * The binding of this screen: by default the one named as the type argument, inflated through
     * its static inflate(LayoutInflater); null when there is none.
     */
    protected VB viewBindingInflate(LayoutInflater inflater) {
        return ViewBindings.inflate(getClass(), BaseActivity.class, inflater, false, null);
    }

    /**
     * Styles the status bar before the content is set up.
     */
    protected void initStatusBarStyle() {
    }

    /**
     * Opens the page in a new container activity.
     */
    public <T extends XPageFragment> Fragment openNewPage(Class<T> clazz) {
        return PageOption.to(clazz).setNewActivity(true).open(this);
    }

    /**
     * Releases what the screen holds; runs when it is destroyed.
     */
    protected void onRelease() {
    }

    @Override
    protected void onDestroy() {
        onRelease();
        CommonActivityManager.getActivityManager().removeActivity(this);
        super.onDestroy();
    }
}
