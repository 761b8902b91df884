// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreater
// (com.scwang.smartrefresh.layout.api): makes the footer of a layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
