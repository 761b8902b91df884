// Stand-in for afinal's FinalBitmap (net.tsz.afinal.FinalBitmap): loads an image URL into a view
// off the main thread. The image is kept in a memory cache and in the disk file configured with
// configDiskCachePath (read from there when present, else downloaded there), scaled down to the
// size asked for; the loading / failed bitmaps show meanwhile or on failure.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import net.tsz.afinal.bitmap.display.Displayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
    private static FinalBitmap sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final LruCache<String, Bitmap> mMemoryCache;
    private String mDiskCachePath;
    private Bitmap mLoadingImage;
    private Bitmap mLoadfailImage;
    private volatile boolean mExitTasksEarly;
    private Displayer mDisplayer = new Displayer() {
        @Override
        public void loadCompletedisplay(View view, Bitmap bitmap) {
            show(view, bitmap);
        }

        @Override
        public void loadFailDisplay(View view, Bitmap bitmap) {
            show(view, bitmap);
        }
    };

    private FinalBitmap() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static synchronized FinalBitmap create(Context context) {
        if (sInstance == null) {
            sInstance = new FinalBitmap();
        }
        return sInstance;
    }

    public FinalBitmap configDiskCachePath(String path) {
        mDiskCachePath = path;
        return this;
    }

    public FinalBitmap configLoadingImage(Bitmap bitmap) {
        mLoadingImage = bitmap;
        return this;
    }

    public FinalBitmap configLoadfailImage(Bitmap bitmap) {
        mLoadfailImage = bitmap;
        return this;
    }

    public FinalBitmap configDisplayer(Displayer displayer) {
        mDisplayer = displayer;
        return this;
    }

    public void display(View view, String uri) {
        display(view, uri, 0, 0);
    }

    public void display(View view, String uri, int maxWidth, int maxHeight) {
        if (view == null || uri == null || uri.isEmpty()) {
            return;
        }
        view.setTag(uri);
        Bitmap cached = mMemoryCache.get(uri);
        if (cached != null) {
            mDisplayer.loadCompletedisplay(view, cached);
            return;
        }
        if (mLoadingImage != null) {
            show(view, mLoadingImage);
        }
        String diskPath = mDiskCachePath;
        Bitmap failImage = mLoadfailImage;
        Displayer displayer = mDisplayer;
        mExecutor.execute(() -> {
            if (mExitTasksEarly) {
                return;
            }
            Bitmap bitmap = load(uri, diskPath, maxWidth, maxHeight);
            if (bitmap != null) {
                mMemoryCache.put(uri, bitmap);
            }
            mMainHandler.post(() -> {
                if (!uri.equals(view.getTag())) {
                    return;
                }
                if (bitmap != null) {
                    displayer.loadCompletedisplay(view, bitmap);
                } else if (failImage != null) {
                    displayer.loadFailDisplay(view, failImage);
                }
            });
        });
    }

    private static Bitmap load(String uri, String diskPath, int maxWidth, int maxHeight) {
        File file = diskPath == null || diskPath.isEmpty() ? null : new File(diskPath);
        try {
            if (file == null || !file.isFile()) {
                if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                    return decode(new File(uri), maxWidth, maxHeight);
                }
                if (file == null) {
                    file = File.createTempFile("afinal", ".img");
                    file.deleteOnExit();
                }
                download(uri, file);
            }
            return decode(file, maxWidth, maxHeight);
        } catch (IOException e) {
            return null;
        }
    }

    private static void download(String uri, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(15_000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File partial = new File(target.getPath() + ".part");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Bitmap decode(File file, int maxWidth, int maxHeight) {
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxWidth > 0 && maxHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }

    /** The image in memory, else the one stored in the file at this path. */
    public Bitmap getBitmapFromCache(String key) {
        Bitmap bitmap = getBitmapFromMemoryCache(key);
        return bitmap != null || key == null ? bitmap : decode(new File(key), 0, 0);
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        return key == null ? null : mMemoryCache.get(key);
    }

    /** While true, loads not started yet are dropped. */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
    }

    public void closeCache() {
        mMemoryCache.evictAll();
    }
}
