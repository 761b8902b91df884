package cn.velvodex.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps as bytes, for the thumbnail of a share to WeChat.
 */
public class BitmapUtils {

    /**
     * @param recycle whether the bitmap is recycled once written
     * @return the bitmap as PNG bytes
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
