/*
 * Provides the app's checkbox, giving AppCheck its off and on mipmap images and returning false
 * from getOnClick.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dxalg.R;
import com.zcx.helper.view.AppCheck;

public class CheckView extends AppCheck {


    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.public_check_off;
    }

    @Override
    protected int getCheckYes() {
        return R.mipmap.public_check_on;
    }

    /**
     * Returns false to AppCheck. BrowsingAllBarView flips this checkbox from its surrounding
     * layout's click listener instead.
     */
    @Override
    protected boolean getOnClick() {
        return false;
    }
}
