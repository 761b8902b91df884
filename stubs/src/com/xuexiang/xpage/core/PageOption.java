// Stand-in for XPage's PageOption (com.xuexiang.xpage.core): what to open (a @Page fragment
// class), with which arguments, and whether in the current container or in a new one.
package com.xuexiang.xpage.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

public class PageOption {
    private final Class<? extends XPageFragment> mPageClass;
    private final Bundle mBundle = new Bundle();
    private CoreAnim mAnim;
    private boolean mNewActivity;
    private boolean mAddToBackStack = true;

    private PageOption(Class<? extends XPageFragment> pageClass) {
        mPageClass = pageClass;
    }

    public static PageOption to(Class<? extends XPageFragment> pageClass) {
        return new PageOption(pageClass);
    }

    public PageOption setNewActivity(boolean newActivity) {
        mNewActivity = newActivity;
        return this;
    }

    public PageOption setAddToBackStack(boolean addToBackStack) {
        mAddToBackStack = addToBackStack;
        return this;
    }

    public PageOption setAnim(CoreAnim anim) {
        mAnim = anim;
        return this;
    }

    public PageOption putAll(Bundle bundle) {
        if (bundle != null) {
            mBundle.putAll(bundle);
        }
        return this;
    }

    public PageOption putString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Class<? extends XPageFragment> getPageClass() {
        return mPageClass;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public boolean isAddToBackStack() {
        return mAddToBackStack;
    }

    /** The transition: the one set here, else the page's @Page anim. */
    public CoreAnim getAnim() {
        if (mAnim != null) {
            return mAnim;
        }
        PageInfo info = PageConfig.getInstance().getPageInfo(mPageClass);
        return info.getAnim();
    }

    /** Opens the page from a page: in its container activity, or in a new one. */
    public Fragment open(XPageFragment fragment) {
        if (mNewActivity) {
            startContainer(fragment.requireActivity());
            return null;
        }
        return ((XPageActivity) fragment.requireActivity()).openPage(this);
    }

    /** Opens the page in this container activity, or starts a new container that opens it. */
    public Fragment open(XPageActivity activity) {
        if (mNewActivity) {
            startContainer(activity);
            return null;
        }
        return activity.openPage(this);
    }

    private void startContainer(Activity activity) {
        Intent intent = new Intent(activity, PageConfig.getInstance().getContainActivityClazz());
        intent.putExtra(XPageActivity.KEY_PAGE_CLASS, mPageClass.getName());
        intent.putExtra(XPageActivity.KEY_PAGE_ARGS, mBundle);
        activity.startActivity(intent);
        CoreAnim anim = getAnim();
        activity.overridePendingTransition(anim.getEnter(), anim.getExit());
    }
}
