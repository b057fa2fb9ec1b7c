package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Show-password toggle beside a password field: the check box of CheckView, flipped by a tap; the
 * owner's OnCheckChangeListener shows or hides the password.
 */
public class VisibleView extends CheckView {

    public VisibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean getOnClick() {
        return true;
    }
}
