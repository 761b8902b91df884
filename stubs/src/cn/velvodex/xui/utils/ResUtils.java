// Stand-in for XUI's ResUtils: reads the app's resources.
package cn.velvodex.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import cn.velvodex.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return XUI.getContext().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return XUI.getContext().getResources().getStringArray(resId);
    }

    /** A drawable (vector or bitmap) in the given context's theme. */
    public static Drawable getVectorDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
