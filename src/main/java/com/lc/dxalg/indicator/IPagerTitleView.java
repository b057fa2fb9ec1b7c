package com.lc.dxalg.indicator;

/**
 * A tab title of a CommonNavigator. onLeave/onEnter report the swipe progress between two pages
 * (percent 0..1) before the new page is selected.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
