// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreater
// (com.scwang.smartrefresh.layout.api): makes the header of a layout that was given none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
