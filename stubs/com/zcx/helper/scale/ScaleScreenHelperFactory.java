// Stand-in for the unavailable com.zcx.helper library: screen scaling of design-pixel sizes.
// Sizes given in code are design pixels of a 750-pixel-wide screen and are scaled to the real
// screen width. Layouts inflated from XML are already written in dp and are left as they are.
package com.zcx.helper.scale;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ScaleScreenHelperFactory {

    private static final float DESIGN_WIDTH = 750f;

    private static ScaleScreenHelperFactory instance;

    public static ScaleScreenHelperFactory getInstance() {
        if (instance == null) {
            instance = new ScaleScreenHelperFactory();
        }
        return instance;
    }

    private float factor() {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        return width > 0 ? width / DESIGN_WIDTH : 1f;
    }

    /** Scaled pixels for a design size. */
    public int getWidthHeight(int designPx) {
        return Math.round(designPx * factor());
    }

    /** Scaled text size in pixels. */
    public float getSize(int designPx) {
        return designPx * factor();
    }

    public ViewGroup loadViewGroup(ViewGroup group) {
        return group;
    }

    /** Sets the scaled width and height; 0 leaves that dimension as it is. */
    public View loadViewWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != 0) {
            params.width = getWidthHeight(width);
        }
        if (height != 0) {
            params.height = getWidthHeight(height);
        }
        view.setLayoutParams(params);
        return view;
    }

    public View loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            margin = new ViewGroup.MarginLayoutParams(params);
        } else {
            margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        margin.setMargins(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        view.setLayoutParams(margin);
        return view;
    }

    public View loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        return view;
    }

    /** Sets the scaled text size when the view shows text. */
    public View loadViewSize(View view, int textSize) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(textSize));
        }
        return view;
    }
}
