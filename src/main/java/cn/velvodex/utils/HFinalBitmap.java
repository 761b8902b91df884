/*
 * Wraps one shared FinalBitmap loader for showing remote images in views with app placeholders.
 * create builds the single instance, which also sets the static finalBitmap and decodes three
 * placeholder bitmaps, so it must run before any other method, the static cache helpers included.
 * Public display and classDisplay turn a numeric file id into a load address and a local cache
 * path through ResManager, clamp the requested size to the screen and hand off to private
 * overloads. Those overloads set the disk cache path and placeholders on the shared loader and
 * then display, so one call's settings stay in place until the next call changes them.
 */
package cn.velvodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import cn.velvodex.MyApp;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.utils.res.ResUrlType;

import com.velvodex.activity.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.display.Displayer;

public class HFinalBitmap {

    private String TAG = getClass().getSimpleName();

    private static HFinalBitmap instance;

    private static FinalBitmap finalBitmap = null;
    private static Bitmap bitDefault;
    private static Bitmap classDefault;
    private static Bitmap microClassDefault;

    /**
     * context goes only to FinalBitmap.create; the placeholders are decoded from the application's
     * resources.
     */
    private HFinalBitmap(Context context) {

        finalBitmap = FinalBitmap.create(context);

        if (bitDefault == null)
            bitDefault = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.pictures_no);
        if (classDefault == null)
            classDefault = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.class_social_defult_pic);
        if (microClassDefault == null)
            microClassDefault = BitmapFactory.decodeResource(MyApp.getContext().getResources(), R.drawable.class_social_list_head_zoom_view_bg1);
    }

    /**
     * 获取HFinalBitmap实例
     *
     * @param context
     */
    public static synchronized HFinalBitmap create(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new HFinalBitmap(context);
        }
        return instance;
    }

    public void display(ImageView imageView, String fileId, ResUrlType type) {
        display(imageView, fileId, 0, 0, type);
    }

    public void displayByClassSocial(ImageView imageView, String fileId, ResUrlType type, String localPath) {
        // bitDefault is shared, so this bitmap is the placeholder for this call only and the
        // previous placeholder is put back afterwards.
        Bitmap previous = bitDefault;
        // decodeFile returns null when the file is missing or cannot be decoded, and the usual
        // placeholder is then kept.
        Bitmap local = BitmapFactory.decodeFile(localPath);
        if (local != null) {
            bitDefault = local;
        }
        try {
            display(imageView, fileId, 0, 0, type);
        } finally {
            bitDefault = previous;
        }
    }

    public void display(ImageView imageView, String fileId, int maxwidth, int maxheight, ResUrlType type) {
        display(imageView, fileId, maxwidth, maxheight, type, false);
    }

    public void classDisplay(ImageView imageView, String fileId, int maxwidth, int maxheight, ResUrlType type) {
        classDisplay(imageView, fileId, maxwidth, maxheight, type, false);
    }

    public void display(ImageView imageView, String fileId, int maxwidth, int maxheight, ResUrlType type, boolean isFullUrl) {

        // A null id shows the placeholder directly and starts no load.
        if (fileId == null) {
            imageView.setImageBitmap(bitDefault);
            return;
        }
        int device_width = HFUtil.getScreenResolutionWidth();
        int device_height = HFUtil.getScreenResolutionHeight();
        // Sizes larger than the screen are cut to it, so 2000 wide on a 1080-wide screen becomes
        // 1080; 0 stays 0 and later selects the unsized display call.
        if (maxheight > device_height) {
            maxheight = device_height;
        }
        if (maxwidth > device_width) {
            maxwidth = device_width;
        }
        // fileId must parse as an int, or NumberFormatException is thrown before anything is
        // shown.
        String path = ResManager.getLocatFilePath(type, Integer.parseInt(fileId), isFullUrl);

        display(imageView, ResManager.getImageUrl(Integer.parseInt(fileId), maxwidth, maxheight), maxwidth, maxheight, path);

    }

    public void classDisplay(ImageView imageView, String fileId, int maxwidth, int maxheight, ResUrlType type, boolean isFullUrl) {

        if (fileId == null) {
            imageView.setImageBitmap(classDefault);
            return;
        }
        int device_width = HFUtil.getScreenResolutionWidth();
        int device_height = HFUtil.getScreenResolutionHeight();

        if (maxheight > device_height) {
            maxheight = device_height;
        }

        if (maxwidth > device_width) {
            maxwidth = device_width;
        }
        String path = ResManager.getLocatFilePath(type, Integer.parseInt(fileId), isFullUrl);

        classDisplay(imageView, ResManager.getImageUrl(Integer.parseInt(fileId), maxwidth, maxheight), maxwidth, maxheight, path);
    }

    public void display(ImageView imageView, String fileId) {
        // Resolves to the private overload, so the string is used as given both as the load
        // address and as the disk cache path, with no ResManager lookup.
        display(imageView, fileId, 0, 0, fileId);

    }

    public void classDisplay(ImageView imageView, String fileId) {
        classDisplay(imageView, fileId, 0, 0, fileId);
    }

    public void microClassDisplay(ImageView imageView, String fileId) {
        microClassDisplay(imageView, fileId, 0, 0, fileId);
    }


    private void display(View imageView, String fileId, int maxwidth, int maxheight, String diskcachepath) {
        // Cache path and placeholders are set on the shared loader before every display, because
        // the three display kinds use different placeholders and paths.
        finalBitmap.configDiskCachePath(diskcachepath);
        finalBitmap.configLoadingImage(bitDefault);
        finalBitmap.configLoadfailImage(bitDefault);

        // Either size at 0 selects the unsized call.
        if (maxwidth == 0 || maxheight == 0) {
            finalBitmap.display(imageView, fileId);
        } else {
            finalBitmap.display(imageView, fileId, maxwidth, maxheight);
        }
    }

    private void classDisplay(View imageView, String fileId, int maxwidth, int maxheight, String diskcachepath) {
        finalBitmap.configDiskCachePath(diskcachepath);
        finalBitmap.configLoadingImage(classDefault);
        finalBitmap.configLoadfailImage(classDefault);

        if (maxwidth == 0 || maxheight == 0) {
            finalBitmap.display(imageView, fileId);
        } else {
            finalBitmap.display(imageView, fileId, maxwidth, maxheight);
        }
    }

    private void microClassDisplay(View imageView, String fileId, int maxwidth, int maxheight, String diskcachepath) {
        finalBitmap.configDiskCachePath(diskcachepath);
        finalBitmap.configLoadingImage(microClassDefault);
        finalBitmap.configLoadfailImage(microClassDefault);

        if (maxwidth == 0 || maxheight == 0) {
            finalBitmap.display(imageView, fileId);
        } else {
            finalBitmap.display(imageView, fileId, maxwidth, maxheight);
        }
    }

    /**
     * 设置动画样式
     *
     * @param displayer
     */
    public void setDisplayer(Displayer displayer) {
        finalBitmap.configDisplayer(displayer);
    }

	public static Bitmap getBitmapFromDiskCache(String filePath) {
	    // Uses the static loader, so create must have run first.
	    return finalBitmap.getBitmapFromCache(filePath);
    }
    
	public static Bitmap getBitmapFromMemoryCache(String filePath) {
		return finalBitmap.getBitmapFromMemoryCache(filePath);
    }
    
    public static void setExitTasksEarly(boolean boo) {
        finalBitmap.setExitTasksEarly(boo);
    }

    public static void closeCache() {
        finalBitmap.closeCache();
    }

}
