/*
 * Adds a title for each page to MyFragmentPagerAdapter's fragment pages.
 */
package com.lc.dxalg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages with a title each; titles[i] names page i.
 */
public class ItemTitlePagerAdapter extends MyFragmentPagerAdapter {

    private String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles gets a null title instead of an exception, so titles
        // may be shorter than the fragment list.
        return position < titles.length ? titles[position] : null;
    }
}
