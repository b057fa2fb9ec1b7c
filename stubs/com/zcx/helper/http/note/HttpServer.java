/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): base URL of the
 * requests of a class and its subclasses (the nearest one wins).
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpServer {

    String value();
}
