package cn.velvodex.utils;

import android.content.Context;

/**
 * Sizes of the pull-to-refresh lists and their swipe menus.
 */
public final class Util4PullToRefresh {

    private Util4PullToRefresh() {
    }

    /** @return the pixels of a size in dp */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
