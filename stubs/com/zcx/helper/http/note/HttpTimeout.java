/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): per-request timeout in
 * seconds for a large upload; HttpURLConnection has no write timeout, so it bounds the wait for the answer.
 */
package com.zcx.helper.http.note;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpTimeout {

    int write();
}
