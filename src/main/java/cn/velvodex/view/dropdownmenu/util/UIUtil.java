package cn.velvodex.view.dropdownmenu.util;

import android.content.Context;

/**
 * Sizes of the drop-down menu.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /** @return the pixels of a size in dp */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
