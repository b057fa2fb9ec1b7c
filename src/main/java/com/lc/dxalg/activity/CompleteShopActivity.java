/*
 * Shows a screen prompting the user to complete shop-opening conditions; tapping either the next
 * button or the complete row opens ShopTypeChooseActivity.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;

public class CompleteShopActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.complete_next, isClick = true)
    private TextView next;
    @BoundView(value = R.id.complete_complete, isClick = true)
    private RelativeLayout complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_complete_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("请完善开店条件");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here, so both ids reach the same startActivity call; clicks on any other id
            // match no case and do nothing.
            case R.id.complete_next:
            case R.id.complete_complete:
                startActivity(new Intent(context, ShopTypeChooseActivity.class));
                break;
        }
    }
}
