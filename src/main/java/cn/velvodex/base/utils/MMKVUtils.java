package cn.velvodex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Key-value store of the app (login info, privacy consent, location, server bucket).
 * MMKV's JNI library cannot load on the JVM that Robolectric runs on, so this store is backed by
 * the app's SharedPreferences: same keys, same calls. Parcelables are kept as Base64 of their
 * marshalled Parcel.
 */
public final class MMKVUtils {

    private static final String PREFS_NAME = "mmkv.default";

    private static SharedPreferences sPrefs;
    private static final Store sStore = new Store();

    private MMKVUtils() {
    }

    /**
     * Opens the store of the application the context belongs to.
     */
    public static void init(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Store getsMMKV() {
        return sStore;
    }

    /**
     * Stores a value; its type picks how it is kept.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sPrefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            Parcel parcel = Parcel.obtain();
            try {
                ((Parcelable) value).writeToParcel(parcel, 0);
                editor.putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            } finally {
                parcel.recycle();
            }
        } else {
            throw new IllegalArgumentException("unsupported type for key " + key + ": " + value.getClass());
        }
        editor.apply();
    }

    /**
     * Reads a value of the default value's type; the default when the key is absent.
     */
    public static Object get(String key, Object defaultValue) {
        if (!sPrefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Integer) {
            return sPrefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sPrefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sPrefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sPrefs.getFloat(key, (Float) defaultValue);
        }
        return sPrefs.getString(key, (String) defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sPrefs.getBoolean(key, defaultValue);
    }

    /**
     * Reads a Parcelable stored by {@link #put}; null when the key is absent or unreadable.
     */
    public static <T extends Parcelable> T getObject(String key, Class<T> clazz) {
        String encoded = sPrefs.getString(key, null);
        if (encoded == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            @SuppressWarnings("unchecked")
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) clazz.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The store itself, for removing keys.
     */
    public static final class Store {
        private Store() {
        }

        public void remove(String key) {
            sPrefs.edit().remove(key).apply();
        }
    }
}
