/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): marks a field that
 * BoundViewHelper fills with root.findViewById(value); isClick also makes the owner the view's click
 * listener.
 */
package com.zcx.helper.bound;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BoundView {

    int value();

    boolean isClick() default false;
}
