package com.lc.dxalg.indicator;

import android.view.View;

import java.util.List;

/**
 * The mark under the current tab of a CommonNavigator. It follows the pager's scrolling and gets
 * the laid-out title views to measure positions from.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onTitleViewsProvide(List<View> titleViews);
}
