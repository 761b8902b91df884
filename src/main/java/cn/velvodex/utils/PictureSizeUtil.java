package cn.velvodex.utils;

import android.util.DisplayMetrics;

import cn.velvodex.MyApp;

/**
 * Picture sizes in pixels of this screen.
 */
public final class PictureSizeUtil {

    private PictureSizeUtil() {
    }

    /**
     * @return the pixels of a size given in dp
     */
    public static int getPix(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidthPix() {
        return metrics().widthPixels;
    }

    private static DisplayMetrics metrics() {
        return MyApp.getContext().getResources().getDisplayMetrics();
    }
}
