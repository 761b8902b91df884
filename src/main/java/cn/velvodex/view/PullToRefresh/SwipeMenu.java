package cn.velvodex.view.PullToRefresh;

import android.content.Context;

/**
 * The swipe menu of a row of the pull-to-refresh {@link SwipeMenuListView}.
 */
public class SwipeMenu extends cn.velvodex.view.swipelistview.SwipeMenu {

    public SwipeMenu(Context context) {
        super(context);
    }
}
