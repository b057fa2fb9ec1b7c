/*
 * Check view that shows the gx_1 image when unchecked and the gx_2 image when checked, and returns
 * false from getOnClick; AppCheck decides what that flag does.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lc.dxalg.R;
import com.zcx.helper.view.AppCheck;

public class ChoseCheck extends AppCheck {

    public ChoseCheck(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected int getCheckNo() {
        return R.mipmap.gx_1;// 没选中的图片
    }

    @Override
    protected int getCheckYes() {
        return R.mipmap.gx_2;// 选中的图片
    }

    @Override
    protected boolean getOnClick() {
        return false;
    }
}
