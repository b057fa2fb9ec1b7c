/*
 * A centred, single-line TextView tab that switches between two colors when it is selected and
 * deselected. The swipe callbacks do nothing here; ColorTransitionPagerTitleView overrides them to
 * blend the colors.
 */
package com.lc.dxalg.indicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text tab title: selected color when its page is current, normal color otherwise.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colors are 0, fully transparent, until they are set. Set them before the navigator
     * selects a page, since onSelected and onDeselected are the only places that apply them.
     */
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp of side padding in pixels; for example, a density of 3.0 gives 30px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
