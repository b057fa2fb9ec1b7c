package com.lc.dxalg.view;

import android.os.Bundle;
import android.view.View;

import com.zcx.helper.fragment.AppV4Fragment;

/**
 * Fragment for ViewPager pages that loads lazily: onFragmentFirstVisible runs the first time the
 * page is shown with its view made, and onFragmentVisibleChange reports each time the page is
 * shown or left.
 */
public abstract class BaseFragment extends AppV4Fragment {

    private boolean viewCreated;
    private boolean firstVisible = true;
    private boolean fragmentVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getUserVisibleHint()) {
            changeVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            changeVisible(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        fragmentVisible = false;
    }

    private void changeVisible(boolean visible) {
        if (visible && firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible != fragmentVisible) {
            fragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    /**
     * The first time the page is shown.
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * Each time the page is shown (true) or left (false).
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
