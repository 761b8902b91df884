// Stand-in for XPage's PageConfig (com.xuexiang.xpage): holds the registered pages and the
// container activity that opens a page in a new window.
package com.xuexiang.xpage;

import android.app.Application;
import android.util.Log;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.config.AppPageConfig;
import com.xuexiang.xpage.model.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();

    private PageConfiguration mPageConfiguration;
    private Class<? extends XPageActivity> mContainActivityClazz = XPageActivity.class;
    private String mLogTag;
    private final Map<String, PageInfo> mPages = new HashMap<>();

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public PageConfig setPageConfiguration(PageConfiguration configuration) {
        mPageConfiguration = configuration;
        return this;
    }

    public PageConfig debug(String tag) {
        mLogTag = tag;
        return this;
    }

    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        mContainActivityClazz = clazz;
        return this;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return mContainActivityClazz;
    }

    public void init(Application application) {
        if (mPageConfiguration == null) {
            return;
        }
        List<PageInfo> pages = mPageConfiguration.registerPages(application);
        if (pages != null) {
            synchronized (mPages) {
                for (PageInfo info : pages) {
                    mPages.put(info.getClassPath(), info);
                }
            }
        }
        log("registered " + mPages.size() + " pages");
    }

    /** The page's info; a @Page class not registered yet is registered now. */
    public PageInfo getPageInfo(Class<?> pageClass) {
        synchronized (mPages) {
            PageInfo info = mPages.get(pageClass.getName());
            if (info == null) {
                info = AppPageConfig.getInstance().register(pageClass);
                mPages.put(info.getClassPath(), info);
            }
            return info;
        }
    }

    void log(String message) {
        if (mLogTag != null) {
            Log.d(mLogTag, message);
        }
    }
}
