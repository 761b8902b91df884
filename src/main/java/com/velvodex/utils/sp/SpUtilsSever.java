package com.velvodex.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the server choice (test mode, chosen test server address and port); a file of
 * their own, so that logout, which clears the user's preferences, keeps them.
 */
public final class SpUtilsSever {

    public static final String FILE_NAME = "share_data_sever";

    private SpUtilsSever() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return prefs(context).getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultObject);
        }
        return prefs(context).getString(key, (String) defaultObject);
    }
}
