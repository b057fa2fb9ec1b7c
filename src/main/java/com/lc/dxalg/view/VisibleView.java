package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dxalg.R;
import com.zcx.helper.view.AppCheck;

/**
 * Show-password toggle beside a password field: a tap flips it, and the owner's
 * OnCheckChangeListener shows or hides the password.
 */
public class VisibleView extends AppCheck {

    public VisibleView(Context context, AttributeSet attrs) {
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

    @Override
    protected boolean getOnClick() {
        return true;
    }
}
