package cn.velvodex.utils;

import android.content.Context;

/**
 * Helpers shared by the publishing screens.
 */
public class CommonUtils {

    /**
     * Shrinks a photo to at most 2048 px a side as a JPEG (ImgCompressUtil) and returns the new
     * file's path, or null when the photo cannot be read.
     */
    public static String resizeAndSaveImg(Context context, String path) {
        try {
            return ImgCompressUtil.compressedToFile(path);
        } catch (Exception e) {
            return null;
        }
    }
}
