/*
 * Builds the tab row once an adapter is set and the navigator is attached, then turns pager events
 * into title color states and indicator updates. init rebuilds everything from the adapter: the
 * title views go in a centred LinearLayout, the indicator is added on top of it, and the stored
 * selection is applied again. onLayout hands the laid-out title views to the indicator, because
 * their positions are known only after layout.
 */
package com.lc.dxalg.indicator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles, centred, with the adapter's indicator drawn over the row. Titles come
 * from the CommonNavigatorAdapter; the selected title follows the pager.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    /**
     * Holds only the adapter's titles that are Views, in adapter order, so index i here matches
     * page i only if every title is a View.
     */
    private List<View> titleViews = new ArrayList<>();
    /**
     * Survives init, so a page selected before the adapter was set or before attaching is restored
     * on rebuild.
     */
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // With no parent the navigator is not yet attached; onAttachToMagicIndicator builds it
        // then.
        if (getParent() != null) {
            init();
        }
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        // Clears the old views and the indicator first, so repeated setAdapter calls do not stack
        // rows.
        removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        titleContainer = new LinearLayout(getContext());
        titleContainer.setGravity(Gravity.CENTER);
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                titleContainer.addView((View) titleView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                titleViews.add((View) titleView);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(selectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onTitleViewsProvide(titleViews);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleViews.size();
        // Example: with 4 titles, position 1 and offset 0.3, title 1 leaves at 0.3 and title 2
        // enters at 0.3. On the last page there is no next title, so no title is updated during
        // the swipe.
        if (positionOffset > 0 && position + 1 < count) {
            ((IPagerTitleView) titleViews.get(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
        } else if (positionOffset == 0 && position < count) {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    ((IPagerTitleView) titleViews.get(i)).onEnter(i, count, 1.0f, true);
                } else {
                    ((IPagerTitleView) titleViews.get(i)).onLeave(i, count, 1.0f, true);
                }
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                ((IPagerTitleView) titleViews.get(i)).onSelected(i, count);
            } else {
                ((IPagerTitleView) titleViews.get(i)).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
