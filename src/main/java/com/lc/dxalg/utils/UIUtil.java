package com.lc.dxalg.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * Inflates row layouts for an Activity, scaled to the screen like the framework's own rows.
 */
public class UIUtil {

    private Activity activity;

    public UIUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * A full-width row from the layout, scaled.
     */
    public View loadView(int layoutId) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (view instanceof ViewGroup) {
            ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
        }
        return view;
    }
}
