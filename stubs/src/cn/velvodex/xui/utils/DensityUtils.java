// Stand-in for XUI's DensityUtils: dp to px from the DisplayMetrics.
package cn.velvodex.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to px on the system's display metrics. */
    public static int dp2px(float dpValue) {
        return toPx(Resources.getSystem(), dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return toPx(context.getResources(), dpValue);
    }

    private static int toPx(Resources resources, float dpValue) {
        return (int) (dpValue * resources.getDisplayMetrics().density + 0.5f);
    }
}
