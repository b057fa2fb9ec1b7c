// Stand-in for the unavailable FlycoTabLayout library: hears taps on the tabs.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
