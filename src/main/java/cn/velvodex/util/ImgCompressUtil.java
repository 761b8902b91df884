/*
 * Compresses images to files with one shared TCompress set up on first use: output is JPEG at
 * quality 80, decoded as RGB_565 and bounded to 2048 by 2048 pixels. compressedToFile returns the
 * path of the written file, as given by File.toString.
 */
package cn.velvodex.util;

import android.graphics.Bitmap;

import com.jkt.tcompress.TCompress;

import java.io.File;

public class ImgCompressUtil {
    private TCompress tCompress;
    private static ImgCompressUtil instance = null;
    private ImgCompressUtil() {
        tCompress = new TCompress.Builder()
                .setMaxWidth(2048)
                .setMaxHeight(2048)
                .setQuality(80)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static ImgCompressUtil getInstance() {
        if(instance == null) {
            instance = new ImgCompressUtil();
        }

        return instance;
    }
    //返回的默认不是图片名称
    public static String compressedToFile(String filePath) {
        return getInstance().tCompress.compressedToFile(new File(filePath)).toString();
    }
}
