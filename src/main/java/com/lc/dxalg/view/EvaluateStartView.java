/*
 * Read-only five-star rating display on AppStart: it gives each star smaller sizing than the
 * clickable version, disables taps and uses its own on and off images.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.view.AppStart;

public class EvaluateStartView extends AppStart {
    /**
     * Replaced on every getView call, so it holds only the params of the last star laid out.
     */
    private LinearLayout.LayoutParams params;

    public EvaluateStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each star is 20 by 20 scaled units with a 5-unit right margin; setMargins sets the other
     * three sides to zero.
     */
    @Override
    protected View getView(View view) {
        params = new LinearLayout.LayoutParams(ScaleScreenHelperFactory.getInstance().getWidthHeight(20), ScaleScreenHelperFactory.getInstance().getWidthHeight(20));
        params.setMargins(0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(5), 0);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected int max() {
        return 5;
    }

    /**
     * false keeps taps from changing the rating shown.
     */
    @Override
    protected boolean isClick() {
        return false;
    }

    @Override
    protected int selectYes() {
        return R.mipmap.evaluate_start_on;
    }

    @Override
    protected int selectNo() {
        return R.mipmap.evaluate_start_off;
    }
}
