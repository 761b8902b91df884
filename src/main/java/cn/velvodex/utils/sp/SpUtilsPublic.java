package cn.velvodex.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences shared by every account on the device (first-run guide flag, last city and area,
 * list anchors of public data).
 */
public final class SpUtilsPublic {

    public static final String FILE_NAME = "share_data_public";

    private SpUtilsPublic() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPrefs.put(prefs(context), key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SharedPrefs.get(prefs(context), key, defaultObject);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
