// Stand-in for XPage's PageConfiguration (com.xuexiang.xpage): the app hands its pages to
// PageConfig through this callback.
package com.xuexiang.xpage;

import android.content.Context;

import com.xuexiang.xpage.model.PageInfo;

import java.util.List;

public interface PageConfiguration {
    List<PageInfo> registerPages(Context context);
}
