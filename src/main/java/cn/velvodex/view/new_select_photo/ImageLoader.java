package cn.velvodex.view.new_select_photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads pictures from files into image views off the main thread, scaled down to the view, with a
 * memory cache. With {@link Type#LIFO} the picture asked for last is loaded first (the rows just
 * scrolled to).
 */
public final class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static final int DEFAULT_THREADS = 1;
    private static final int MAX_SIDE = 1024;

    private static ImageLoader sInstance;

    private final LruCache<String, Bitmap> mCache;
    private final LinkedBlockingDeque<Runnable> mQueue = new LinkedBlockingDeque<>();
    private final ThreadPoolExecutor mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Type mType;

    private ImageLoader(int threadCount, Type type) {
        mType = type;
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        mExecutor = new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, mQueue);
    }

    public static ImageLoader getInstance() {
        return getInstance(DEFAULT_THREADS, Type.LIFO);
    }

    /** The loader; the thread count and order apply when it is first made. */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (sInstance == null) {
            sInstance = new ImageLoader(threadCount, type);
        }
        return sInstance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : MAX_SIDE;
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : MAX_SIDE;
        final String key = path + "@" + width + "x" + height;
        Bitmap cached = mCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        Runnable task = () -> {
            Bitmap bitmap = decode(path, width, height);
            if (bitmap == null) {
                return;
            }
            mCache.put(key, bitmap);
            mMainHandler.post(() -> {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        };
        if (mType == Type.LIFO && mExecutor.getActiveCount() >= mExecutor.getCorePoolSize()) {
            mQueue.offerFirst(task);
            mExecutor.prestartAllCoreThreads();
        } else {
            mExecutor.execute(task);
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void clearCache() {
        mCache.evictAll();
    }
}
