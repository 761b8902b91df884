package cn.velvodex.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding class that a screen names as the type argument of its base class.
 */
final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * @param forFragment false for an activity's binding (inflate(LayoutInflater)), true for a
     *                    fragment's (inflate(LayoutInflater, ViewGroup, boolean), under container)
     * @return the binding, or null when the screen names no binding class
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflate(Class<?> screen, Class<?> base, LayoutInflater inflater, boolean forFragment, ViewGroup container) {
        Class<?> bindingClass = bindingClass(screen, base);
        if (bindingClass == null) {
            return null;
        }
        try {
            if (!forFragment) {
                return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            }
            return (VB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }

    private static Class<?> bindingClass(Class<?> screen, Class<?> base) {
        for (Class<?> c = screen; c != null && c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return null;
    }
}
