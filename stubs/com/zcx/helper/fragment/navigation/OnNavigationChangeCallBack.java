/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): told after each page
 * switch of a NavigationManager, with the fragment shown and its position in addFragment order.
 */
package com.zcx.helper.fragment.navigation;

public interface OnNavigationChangeCallBack {

    void onNavigationChange(Object fragment, int position);
}
