/*
 * Measures an image view so its height follows the drawable's proportions at the width it is
 * offered; without a drawable it measures as a normal image view.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // height follows the drawable's aspect ratio, rounded up
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 with a 400x300 drawable gives 1080*300/400 = 810. The
            // width comes from the spec size whatever the spec mode is.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
