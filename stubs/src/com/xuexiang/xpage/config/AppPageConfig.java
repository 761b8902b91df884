// Stand-in for XPage's AppPageConfig (com.xuexiang.xpage.config), which XPage's annotation
// processor generates with every @Page class of the app. No processor runs here, so it lists the
// pages met so far: PageConfig adds each @Page class the first time it is opened.
package com.xuexiang.xpage.config;

import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class AppPageConfig {
    private static final AppPageConfig INSTANCE = new AppPageConfig();

    private final List<PageInfo> mPages = new ArrayList<>();

    public static AppPageConfig getInstance() {
        return INSTANCE;
    }

    public synchronized List<PageInfo> getPages() {
        return new ArrayList<>(mPages);
    }

    public synchronized PageInfo register(Class<?> pageClass) {
        for (PageInfo info : mPages) {
            if (info.getClassPath().equals(pageClass.getName())) {
                return info;
            }
        }
        PageInfo info = PageInfo.of(pageClass);
        mPages.add(info);
        return info;
    }
}
