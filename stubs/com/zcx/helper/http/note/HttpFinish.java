/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): a per-request flag that
 * the app sets; the http layer keeps no behaviour on it.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFinish {

    boolean value() default false;
}
