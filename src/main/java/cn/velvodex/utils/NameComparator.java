package cn.velvodex.utils;

import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders objects by text properties, named by their getters ("className" is read through
 * getClassName()), in Chinese collation order: by the first key, then the next on a tie.
 */
public class NameComparator implements Comparator<Object> {

    private final String[] mKeys;
    private final int mOrder;
    private final Collator mCollator = Collator.getInstance(Locale.CHINA);

    /**
     * @param order 1 for ascending, anything else for descending
     */
    public NameComparator(String[] keys, int order) {
        mKeys = keys;
        mOrder = order;
    }

    @Override
    public int compare(Object a, Object b) {
        for (String key : mKeys) {
            int result = mCollator.compare(value(a, key), value(b, key));
            if (result != 0) {
                return mOrder == 1 ? result : -result;
            }
        }
        return 0;
    }

    private static String value(Object object, String key) {
        try {
            Method getter = object.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
            Object value = getter.invoke(object);
            return value == null ? "" : value.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no property " + key + " on " + object.getClass(), e);
        }
    }
}
