/*
 * Reads the screen size and shrinks bitmaps by re-encoding them as JPEG. compressImageByPath
 * decodes a photo file, brings it to about 200 KB through compressImage, and writes the result
 * back to the same path. compressImage and compressImageFifty run the same loop and differ only in
 * their size limit and quality thresholds.
 */
package cn.velvodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LinxunUtil {
    public static int getScreenResolutionWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenResolutionHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static void compressImageByPath(String PhotoPath) {
        Options options = new Options();
        // The whole image is decoded, not just its bounds, so the full bitmap is held in memory.
        options.inJustDecodeBounds = false;
        Bitmap targetBitmap = BitmapFactory.decodeFile(PhotoPath, options);
        targetBitmap = LinxunUtil.compressImage(targetBitmap);
        File file = new File(PhotoPath);
        // The result is written as JPEG at quality 100 next to the old file, which is replaced
        // only once that write has fully succeeded, so a failed write keeps the photo.
        File temp = new File(PhotoPath + ".tmp");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(temp);
            // If compress returns false, the temp file is removed in finally and the original
            // photo stays as it was.
            if (targetBitmap.compress(CompressFormat.JPEG, 100, fos)) {
                // The stream is closed before the rename so every byte is on disk first.
                fos.close();
                if (file.exists())
                    file.delete();
                temp.renameTo(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs in every case. After a successful rename the temp name no longer exists, so
            // this only removes a file left by a failed write.
            temp.delete();
        }
    }

    /**
     * Re-encodes as JPEG until the encoding is at most 200 KB, counted in whole kilobytes, or the
     * lowest quality has been used, then decodes that encoding back into a Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(CompressFormat.JPEG, 100, baos);
        int pass = 0;
        // Integer division compares whole kilobytes, so 205,000 bytes counts as 200 KB and ends
        // the loop.
        while (baos.toByteArray().length / 1024 > 200) {
            // The size is doubled once more on each pass, so quality drops faster as passes go on.
            // For example, 350 KB gives j=350, quality 50; if that gives 250 KB, j=500, quality
            // 25; then 210 KB gives j=840, quality 13.
            int j = (baos.toByteArray().length / 1024) << pass++;
            // Each pass encodes the original bitmap again from an empty buffer, not the previous
            // JPEG.
            baos.reset();
            if (j < 400) {
                image.compress(CompressFormat.JPEG, 50, baos);
                continue;
            }
            if (j < 800) {
                image.compress(CompressFormat.JPEG, 25, baos);
                continue;
            }
            if (j < 1600) {
                image.compress(CompressFormat.JPEG, 13, baos);
                continue;
            }
            if (j < 3200) {
                image.compress(CompressFormat.JPEG, 7, baos);
                continue;
            }
            // Once j reaches 3200, the image is encoded at quality 7 and the loop ends whatever
            // the size.
            image.compress(CompressFormat.JPEG, 7, baos);
            break;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(stream, null, null);
    }

    /**
     * Same method as compressImage but with a 50 KB limit and thresholds of 80, 200, 400 and 800.
     * For example, a 100 KB first encoding gives j=100 and quality 25.
     */
    public static Bitmap compressImageFifty(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(CompressFormat.JPEG, 100, baos);
        int pass = 0;
        while (baos.toByteArray().length / 1024 > 50) {
            int j = (baos.toByteArray().length / 1024) << pass++;
            baos.reset();
            if (j < 80) {
                image.compress(CompressFormat.JPEG, 50, baos);
                continue;
            }
            if (j < 200) {
                image.compress(CompressFormat.JPEG, 25, baos);
                continue;
            }
            if (j < 400) {
                image.compress(CompressFormat.JPEG, 13, baos);
                continue;
            }
            if (j < 800) {
                image.compress(CompressFormat.JPEG, 7, baos);
                continue;
            }
            image.compress(CompressFormat.JPEG, 7, baos);
            break;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(stream, null, null);
    }
}
