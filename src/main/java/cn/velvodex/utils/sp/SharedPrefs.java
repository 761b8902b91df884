package cn.velvodex.utils.sp;

import android.content.SharedPreferences;

/**
 * Typed put and get shared by {@link SpUtils} and {@link SpUtilsPublic}: the value's type (or the
 * default value's type) picks the SharedPreferences accessor.
 */
final class SharedPrefs {

    private SharedPrefs() {
    }

    static void put(SharedPreferences prefs, String key, Object object) {
        SharedPreferences.Editor editor = prefs.edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    static Object get(SharedPreferences prefs, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        }
        return prefs.getString(key, (String) defaultObject);
    }
}
