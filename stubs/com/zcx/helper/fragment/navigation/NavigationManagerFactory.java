/*
 * Stand-in for the unavailable com.zcx.helper library (not served by any registry): makes the
 * NavigationManager of a container view or of a ViewPager.
 */
package com.zcx.helper.fragment.navigation;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class NavigationManagerFactory {

    public static NavigationManager createV4(FragmentActivity activity, int containerViewId) {
        return new NavigationManager.Container(activity.getSupportFragmentManager(), containerViewId);
    }

    public static NavigationManager createV4Pager(FragmentActivity activity, ViewPager pager) {
        return new NavigationManager.Pager(activity.getSupportFragmentManager(), pager);
    }
}
