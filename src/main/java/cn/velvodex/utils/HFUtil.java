/*
 * Collects static helpers used across the app: screen size lookup, JPEG size reduction of bitmaps
 * and image files, reading lines or properties from raw resources and building an HFConfig from
 * them, file name splitting, opening the dialer, a foreground check and formatting an int IPv4
 * address. Most helpers reach resources through MyApp.getContext() rather than a passed context,
 * so the application must be set up first. compressImageByPath builds on compressImage, and
 * initConfig builds on getHfPropertier and loadClientProp.
 */
package cn.velvodex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import cn.velvodex.MyApp;
import cn.velvodex.model.HFConfig;

import com.velvodex.activity.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 通用方法
 *
 */
public class HFUtil {

    public static int getScreenResolutionWidth() {
        return MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenResolutionWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenResolutionHeight() {
        return MyApp.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenResolutionHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void compressImageByPath(String path) {

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // Decodes the whole file at full resolution; nothing here scales the bitmap down, only the
        // JPEG quality is lowered.
        newOpts.inJustDecodeBounds = false;
        // 开始读入图片，此时把options.inJustDecodeBounds 设回false了
        Bitmap bitmap = BitmapFactory.decodeFile(path, newOpts);
        // The file is rewritten at the same path, at JPEG quality 10 after compressImage has
        // already re-encoded the pixels. The copy is written next to it and replaces it only once
        // that write has fully succeeded, so a failed write keeps the photo.
        Bitmap compressedBitmap = compressImage(bitmap);
        File pathFile = new File(path);
        File temp = new File(path + ".tmp");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(temp);
            // compress returns false when encoding fails; then the original file is left as it was
            // and the temp copy is deleted in finally.
            if (compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos)) {
                fos.close();
                if (pathFile.exists()) {
                    pathFile.delete();
                }
                temp.renameTo(pathFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After a successful rename the temp path no longer exists, so this delete only
            // removes a leftover from a failed or partial write.
            temp.delete();
        }
    }

    /**
     * Encodes at quality 100 to measure the size in KB, then re-encodes the same original bitmap
     * at lower quality each pass until the result is 200 KB or less. Quality is chosen from size,
     * an estimate that doubles each pass, so it keeps falling: a 300 KB start tries 50, then with
     * size 600 tries 25, then 13, then 7. Once size reaches 3200 one last pass at 7 runs and the
     * loop stops whatever the result, so at most five re-encodes run. The final bytes are decoded
     * into a new Bitmap that carries the JPEG loss.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int size = baos.toByteArray().length / 1024;
        while (baos.toByteArray().length / 1024 > 200) {
            baos.reset();
            if (size < 400) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            } else if (size < 800) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
            } else if (size < 1600) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 13, baos);
            } else if (size < 3200) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 7, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 7, baos);
                break;
            }
            size *= 2;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Same stepping as compressImage aimed at 50 KB, with thresholds of 80, 200, 400 and 800 KB; a
     * 70 KB start tries quality 50, then with size 140 tries 25.
     */
    public static Bitmap compressImageFifty(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int size = baos.toByteArray().length / 1024;
        while (baos.toByteArray().length / 1024 > 50) {
            baos.reset();
            if (size < 80) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            } else if (size < 200) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 25, baos);
            } else if (size < 400) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 13, baos);
            } else if (size < 800) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 7, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 7, baos);
                break;
            }
            size *= 2;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * Returns one entry per text line of the raw resource, read with the platform default charset,
     * or null if reading fails.
     */
    public static ArrayList<String> loadItems(Context context, int rID) {
        ArrayList<String> list;

        try {
            list = new ArrayList<String>();
            InputStream is = context.getResources().openRawResource(rID);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while (null != (line = reader.readLine())) {
                list.add(line);
            }
            reader.close();
        } catch (IOException e) {
            return null;
        }

        return list;
    }

    /**
     * 获取文件扩展名
     */
    public static String getExtensionName(String filename) {
        // Returns the text after the last dot, so "a.b.jpg" gives "jpg"; a name with no dot or
        // ending in a dot is logged and returned whole, so "photo" gives "photo", not an empty
        // string.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        Log.e("HFUtil", filename + "");
        return filename;
    }

    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // dot is always below the length here, so "a." gives "a" and "photo.jpg" gives
            // "photo"; a name without a dot comes back unchanged.
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    private static String getAppConfig() {

        String res = "";
        try {
            InputStream in = MyApp.getContext().getResources().getAssets().open("hf_config.txt");
            // available() is taken as the full asset size and a single read fills the buffer; any
            // failure leaves the empty string as the result.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();

            res = new String(buffer, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public static HFConfig initConfig() {
        // Keys absent from the properties come back null and are stored in the config as null.
        HFConfig conf = new HFConfig();
        Properties p = getHfPropertier();
        String appID = p.getProperty("appID");
        conf.setAppID(appID);
        String ip = p.getProperty("default_svr_ip");
        String port = p.getProperty("default_svr_port");
        conf.setIP(ip);
        conf.setPort(port);
        String url = p.getProperty("checkVerUrl");
        conf.setCheckVerUrl(url);
        conf.setSkipGuide(p.getProperty("skip_guide"));
        return conf;
    }

    /**
     * Clears the signed-in user's local data and goes back to the login screen, as a logout does,
     * so that the app signs in again from scratch.
     */
    public static void clearCache(Activity activity) {
        TokenUtils.get().handleLogoutSuccess(true);
        // Finishes the calling activity after the logout handling has returned.
        activity.finish();
    }

    public static Properties getHfPropertier() {
        return loadClientProp(R.raw.hf_config);
    }


    /**
     * 拨打电话
     *
     * @param context
     */
    public static void MakePhone(Context context) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        String number = context.getString(R.string.service_phone_number);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    public static void MakePhone(Context context, String num) {
        // Only null falls back to the service number; an empty string is dialed as given.
        if (num == null) {
            num = context.getString(R.string.service_phone_number);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + num));
        context.startActivity(intent);
    }

    private static Properties loadClientProp(int id) {
        Properties properties = new Properties();
        InputStream input = MyApp.getContext().getResources().openRawResource(id);
        try {
            // On an IOException the properties loaded so far are returned, possibly none, instead
            // of failing.
            properties.load(input);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }

    /**
     * 判断当前app是否处于前台
     *
     * @return boolean
     */
    public static boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) MyApp.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = MyApp.getInstance().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Returns true only when a process named exactly like the package is at foreground
        // importance; a null list counts as not in the foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static String intIP2StringIP(int ip){
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }
}
