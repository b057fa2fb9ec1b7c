/*
 * Shows a static screen: onCreate sets the layout asynchronously and onAsyLayoutInit only sets the
 * title.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.R;

public class MakeMoneyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_make_money);
    }

    @Override
    public void onAsyLayoutInit(Bundle save) {
        setTitleName("惠赚钱");
    }
}
