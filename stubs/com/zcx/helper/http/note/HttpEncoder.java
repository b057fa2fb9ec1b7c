/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): with value false, GET
 * parameter values go into the query without URL-encoding.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpEncoder {

    boolean value() default true;
}
