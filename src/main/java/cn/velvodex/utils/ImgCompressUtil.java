/*
 * Compresses an image file through one lazily created TCompress instance. That instance limits
 * width and height to 2048 pixels and writes JPEG at quality 80, decoding with RGB_565.
 * compressedToFile wraps the path in a File and returns the path of the file TCompress produces.
 */
package cn.velvodex.utils;

import android.graphics.Bitmap;

import com.jkt.tcompress.TCompress;

import java.io.File;

public class ImgCompressUtil {

    private static ImgCompressUtil instance;
    private TCompress tCompress;


    private ImgCompressUtil() {
        tCompress = new TCompress.Builder()
                .setMaxWidth(2048)
                .setMaxHeight(2048)
                .setQuality(80)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setConfig(Bitmap.Config.RGB_565).build();
    }

    public static ImgCompressUtil getInstance() {
        if (instance == null) {
            instance = new ImgCompressUtil();
        }
        return instance;
    }

    /**
     * 压缩
     *
     * @param srcPath 文件完整路径
     */
    public static String compressedToFile(String srcPath) {
        File file = new File(srcPath);
        file = ImgCompressUtil.getInstance().tCompress.compressedToFile(file);
        return file.toString();
    }
}
