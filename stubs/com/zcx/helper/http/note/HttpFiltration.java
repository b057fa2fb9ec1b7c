/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): names of public fields
 * that are not sent as parameters.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpFiltration {

    String[] value();
}
