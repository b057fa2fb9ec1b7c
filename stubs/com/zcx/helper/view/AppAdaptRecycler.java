// Stand-in for the unavailable com.zcx.helper library: a RecyclerView that wraps its content and
// leaves scrolling to its parent.
package com.zcx.helper.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class AppAdaptRecycler extends RecyclerView {

    public AppAdaptRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
