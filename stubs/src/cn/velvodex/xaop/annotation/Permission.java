// Stand-in for XAOP's @Permission: names the permission (group) a method needs (an aspect
// requests it in the library; no aspect is woven here).
package cn.velvodex.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Permission {
    String[] value();
}
