/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): application settings
 * read by AppApplication.onCreate() from the application class.
 */
package com.zcx.helper.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInit {

    /** Name of the app's working folder (see AppApplication.getAppFolder()). */
    String name() default "app";

    /** Write uncaught exceptions to the working folder before the default handler runs. */
    boolean crash() default false;

    boolean log() default false;

    /** Screen-scaling factor. */
    float scale() default 1f;
}
