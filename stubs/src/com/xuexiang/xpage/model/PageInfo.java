// Stand-in for XPage's PageInfo (com.xuexiang.xpage.model): one registered page, its name,
// fragment class and transition.
package com.xuexiang.xpage.model;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;

public class PageInfo {
    private final String mName;
    private final String mClassPath;
    private final CoreAnim mAnim;

    public PageInfo(String name, String classPath, CoreAnim anim) {
        mName = name;
        mClassPath = classPath;
        mAnim = anim;
    }

    /** Builds the page's info from its @Page annotation (the name falls back to the class name). */
    public static PageInfo of(Class<?> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        String name = page == null || page.name().isEmpty() ? clazz.getSimpleName() : page.name();
        return new PageInfo(name, clazz.getName(), page == null ? CoreAnim.slide : page.anim());
    }

    public String getName() {
        return mName;
    }

    public String getClassPath() {
        return mClassPath;
    }

    public CoreAnim getAnim() {
        return mAnim;
    }
}
