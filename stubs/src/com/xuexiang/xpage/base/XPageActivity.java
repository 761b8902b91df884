// Stand-in for XPage's XPageActivity (com.xuexiang.xpage.base): the container activity. It shows
// pages (XPageFragment) in its window's content frame, keeps them on the fragment back stack,
// opens the page named in its starting intent, and hands key presses to the page on top.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xpage.enums.CoreAnim;

public class XPageActivity extends AppCompatActivity {
    /** Intent extras of a container started to show one page. */
    public static final String KEY_PAGE_CLASS = "xpage_page_class";
    public static final String KEY_PAGE_ARGS = "xpage_page_args";

    private static final int CONTAINER_ID = android.R.id.content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages go in the window's content frame, an id that stays the same when the activity
        // is recreated and the fragment manager puts its pages back.
        View content = getCustomContentView();
        if (content != null) {
            setContentView(content);
        }
        String pageClass = getIntent().getStringExtra(KEY_PAGE_CLASS);
        if (pageClass != null && savedInstanceState == null) {
            openPage(PageOption.to(pageClassFor(pageClass))
                    .putAll(getIntent().getBundleExtra(KEY_PAGE_ARGS))
                    .setAnim(CoreAnim.none)
                    .setAddToBackStack(false));
        }
    }

    @SuppressWarnings("unchecked")
    private Class<? extends XPageFragment> pageClassFor(String name) {
        try {
            return (Class<? extends XPageFragment>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no page class " + name, e);
        }
    }

    /** A subclass's own content view; null shows a bare page container. */
    protected View getCustomContentView() {
        return null;
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz) {
        return openPage(PageOption.to(clazz));
    }

    public <T extends XPageFragment> Fragment openPage(Class<T> clazz, Bundle bundle) {
        return openPage(PageOption.to(clazz).putAll(bundle));
    }

    /** Shows the page in this activity's container, over the page shown before. */
    public Fragment openPage(PageOption option) {
        XPageFragment fragment;
        try {
            fragment = option.getPageClass().newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create page " + option.getPageClass(), e);
        }
        fragment.setArguments(option.getBundle());
        FragmentManager manager = getSupportFragmentManager();
        boolean first = manager.findFragmentById(CONTAINER_ID) == null;
        CoreAnim anim = first ? CoreAnim.none : option.getAnim();
        String tag = option.getPageClass().getName();
        FragmentTransaction transaction = manager.beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getEnter(), anim.getExit())
                .replace(CONTAINER_ID, fragment, tag);
        if (!first && option.isAddToBackStack()) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        return fragment;
    }

    /** The page now shown in the container, if any. */
    public XPageFragment getActivePage() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        return fragment instanceof XPageFragment ? (XPageFragment) fragment : null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        XPageFragment page = getActivePage();
        if (page != null && page.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
