// Stand-in for the unavailable com.zcx.helper library: marks a state-view class; upload tells
// whether it shows a loading state.
package com.zcx.helper.view.asy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AsyView {

    boolean upload() default true;
}
