// Stand-in for the unavailable com.zcx.helper library: a GridView that measures to the full height
// of its content, for use inside scrolling parents.
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AppAdaptGrid extends GridView {

    public AppAdaptGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
