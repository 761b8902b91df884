// Stand-in for TCompress (com.jkt.tcompress.TCompress): shrinks an image file to fit a maximum
// size and writes it again in the given format and quality, with Bitmap.compress.
package com.jkt.tcompress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TCompress {
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final int mQuality;
    private final Bitmap.CompressFormat mFormat;
    private final Bitmap.Config mConfig;

    private TCompress(Builder builder) {
        mMaxWidth = builder.mMaxWidth;
        mMaxHeight = builder.mMaxHeight;
        mQuality = builder.mQuality;
        mFormat = builder.mFormat;
        mConfig = builder.mConfig;
    }

    /** The compressed copy of the image (in the temporary directory), or null if it cannot be read. */
    public File compressedToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= mMaxWidth || options.outHeight / (sample * 2) >= mMaxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = mConfig;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) mMaxWidth / bitmap.getWidth(), (float) mMaxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        String extension = mFormat == Bitmap.CompressFormat.PNG ? ".png" : mFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(System.getProperty("java.io.tmpdir"),
                "tcompress_" + System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + extension);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(mFormat, mQuality, stream);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {
        private int mMaxWidth = 1280;
        private int mMaxHeight = 1280;
        private int mQuality = 75;
        private Bitmap.CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
        private Bitmap.Config mConfig = Bitmap.Config.ARGB_8888;

        public Builder setMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            mQuality = quality;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            mFormat = format;
            return this;
        }

        public Builder setConfig(Bitmap.Config config) {
            mConfig = config;
            return this;
        }

        public TCompress build() {
            return new TCompress(this);
        }
    }
}
