package cn.velvodex.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Preferences of the signed-in user (list anchors, upload and sound switches, last school and
 * class). Cleared at logout.
 */
public final class SpUtils {

    public static final String FILE_NAME = "share_data";

    private SpUtils() {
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

    public static void putSerializableEntity(Context context, String key, Serializable entity) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(entity);
            out.close();
            prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            throw new IllegalStateException("cannot store " + key, e);
        }
    }

    /**
     * @return the entity stored under the key, or null when none is stored
     */
    public static Object getSerializableEntity(Context context, String key) {
        String encoded = prefs(context).getString(key, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
