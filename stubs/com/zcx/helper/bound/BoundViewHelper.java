/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): fills the @BoundView
 * fields of an object (its class and superclasses, private and static fields too) from a root view.
 */
package com.zcx.helper.bound;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BoundViewHelper {

    /** Binds the @BoundView fields of target from root and returns root. */
    public static <V extends View> V boundView(final Object target, V root) {
        if (target == null || root == null) {
            return root;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                BoundView bound = field.getAnnotation(BoundView.class);
                if (bound == null) {
                    continue;
                }
                View view = root.findViewById(bound.value());
                if (view == null) {
                    // a second binding against a list header keeps the fields found in the content view
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // a fragment field gets the fragment that the layout declares under that id
                    field.set(target, Fragment.class.isAssignableFrom(field.getType()) && target instanceof FragmentActivity
                            ? ((FragmentActivity) target).getSupportFragmentManager().findFragmentById(bound.value()) : view);
                } catch (Exception e) {
                    throw new IllegalStateException("@BoundView " + c.getName() + "." + field.getName(), e);
                }
                if (bound.isClick()) {
                    setClick(target, view);
                }
            }
        }
        return root;
    }

    /** The target itself when it is a View.OnClickListener, else its public onClick(View) if it has one. */
    private static void setClick(final Object target, View view) {
        if (target instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) target);
            return;
        }
        final Method onClick;
        try {
            onClick = target.getClass().getMethod("onClick", View.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onClick.invoke(target, v);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
