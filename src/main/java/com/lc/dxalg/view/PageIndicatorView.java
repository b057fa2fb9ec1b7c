/*
 * Builds a centred horizontal row of small dot views, one per page, and marks one dot as selected
 * by swapping its background drawable. initIndicator must run first because it creates the list
 * that setSelectedPage walks.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Dot size and margins are raw pixel values handed straight to LayoutParams.
     */
    private int dotSize = 15;
    private int margins = 4;
    private List<View> indicatorViews = null;

    private void init(Context context) {
        this.mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    /**
     * Calling this again rebuilds from scratch: old dots are removed and the list cleared before
     * size new dots are added, and the first dot starts selected. A size of zero or less leaves
     * the row empty.
     */
    public void initIndicator(int size) {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            this.removeAllViews();
        }
        // One LayoutParams instance is shared by every dot added in this call.
        LayoutParams ll = new LayoutParams(dotSize, dotSize);
        ll.setMargins(margins, margins, margins, margins);
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(android.R.drawable.presence_invisible);
            addView(view, ll);
            indicatorViews.add(view);
        }
        if (indicatorViews.size() > 0) {
            indicatorViews.get(0).setBackgroundResource(android.R.drawable.presence_offline);
        }
    }

    /**
     * A position outside 0 to size-1 leaves every dot unselected, for example 5 with three dots;
     * before initIndicator the list is null.
     */
    public void setSelectedPage(int position) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_offline);
            } else {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
