/*
 * Marks a field to receive the view with the given id; kept at runtime so it can be read by
 * reflection.
 */
package cn.velvodex.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
    /** View's id. */
    int value();
}
