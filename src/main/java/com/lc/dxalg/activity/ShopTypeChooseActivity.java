/*
 * Lets the user pick one of five shop types; each card's click starts the matching activity
 * through its static start method, with this activity as context. onAsyLayoutInit also colours the
 * start of the bottom hint text.
 */
package com.lc.dxalg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;

public class ShopTypeChooseActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.off_store_cv, isClick = true)
    private CardView offStoreCv;
    @BoundView(value = R.id.self_run_shops_gv, isClick = true)
    private CardView selfRunShopsCv;
    @BoundView(value = R.id.business_shop_gv, isClick = true)
    private CardView businessShopCv;
    @BoundView(value = R.id.local_pavilion_gv, isClick = true)
    private CardView localPavilionCv;
    @BoundView(value = R.id.personal_shop_cv, isClick = true)
    private CardView personalShopCv;
    @BoundView(value = R.id.shop_type_choose_tv_bottomtext)
    private TextView bottomtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_type_choose);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("开店类型选择");
        // Builds a span over the text already set in the layout. The first six characters, indices
        // 0 to 5, are tinted #4e4e4e and the rest keeps its colour. The text must have at least
        // six characters, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString=new SpannableString(bottomtext.getText().toString());
        ForegroundColorSpan foregroundColorSpan=new ForegroundColorSpan(Color.parseColor("#4e4e4e"));
        spannableString.setSpan(foregroundColorSpan,0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomtext.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view matches no case and does nothing.
        switch (v.getId()){
            case R.id.off_store_cv:
                OffStoreActivity.start(this);
                break;
            case R.id.self_run_shops_gv:
                SelfRunShopsActivity.start(this);
                break;
            case R.id.business_shop_gv:
                BusinessShopActivity.start(this);
                break;
            case R.id.local_pavilion_gv:
                LocalPavilionActivity.start(this);
                break;
            case R.id.personal_shop_cv:
                PersonalShopActivity.start(this);
                break;

        }
    }

}
