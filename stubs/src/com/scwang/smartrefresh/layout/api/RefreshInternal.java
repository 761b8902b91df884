// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh.layout.api): what
// the layout asks of its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The user drags it; percent is the pulled distance over its height. */
    void onPulling(float percent);

    /** Refreshing / loading has begun. */
    void onStartAnimator(RefreshLayout layout, int height);

    /** Refreshing / loading has ended. */
    void onFinish(RefreshLayout layout, boolean success);
}
