package cn.velvodex.view.PullToRefresh;

import android.content.Context;

/**
 * A button of a {@link SwipeMenu}.
 */
public class SwipeMenuItem extends cn.velvodex.view.swipelistview.SwipeMenuItem {

    public SwipeMenuItem(Context context) {
        super(context);
    }
}
