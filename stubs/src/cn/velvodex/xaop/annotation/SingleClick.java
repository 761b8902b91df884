// Stand-in for XAOP's @SingleClick: marks a click handler that should ignore quick repeats
// (an aspect does that in the library; no aspect is woven here).
package cn.velvodex.xaop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {
}
