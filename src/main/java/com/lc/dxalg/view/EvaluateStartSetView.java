/*
 * Clickable five-star rating input on AppStart, which asks this subclass for the star count,
 * whether taps change the rating, the selected and unselected images, and the layout of each star
 * view.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppStart;

public class EvaluateStartSetView extends AppStart {
    public EvaluateStartSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each star is 42 by 42 scaled units with a 15-unit gap on its right, converted through the
     * screen-scaling helper; the view passed in is returned with these params.
     */
    @Override
    protected View getView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(42), ScaleScreenHelperFactory.getInstance().getWidthHeight(42));
        params.rightMargin = ScaleScreenHelperFactory.getInstance().getWidthHeight(15);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected int max() {
        return 5;
    }

    /**
     * true lets the user set the rating by tapping a star.
     */
    @Override
    protected boolean isClick() {
        return true;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_set_on;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_set_off;
    }
}
