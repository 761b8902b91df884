/*
 * Runtime-retained field annotation whose int value holds a view resource id for reflection to
 * read.
 */
package com.velvodex.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {
    /**
     * 元素资源ID
     */
	int value();
}
