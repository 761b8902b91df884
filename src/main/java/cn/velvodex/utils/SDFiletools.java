package cn.velvodex.utils;

import android.content.Context;

import java.io.File;

public class SDFiletools {

    /**
     * The app's folder of that name on external storage, or in its private files when no external
     * storage is mounted; null when neither can be had.
     */
    public static String getCardRoot(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    private SDFiletools() {
    }
}
