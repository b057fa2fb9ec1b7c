/*
 * Provides a product detail title bar with back, cart and other buttons whose background fades in
 * as a list scrolls. onClick forwards each button to OnTitleCallBack. onScroll reads the
 * LinearLayoutManager given to setLayoutManager and sets the bar's background from how far the
 * first list child has moved. Both methods swallow any exception, so calls made before the
 * callback or the layout manager is set do nothing.
 */
package com.lc.dxalg.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lc.dxalg.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

@TargetApi(Build.VERSION_CODES.M)
public class GoodDetailsTitleView extends RelativeLayout implements View.OnClickListener {
    public interface OnTitleCallBack {
        void onBakc();

        void onCar();

        void onOther();
    }

    /**
     * Scroll distance, scaled by ScaleScreenHelperFactory, over which onScroll moves the
     * background from transparent to opaque white.
     */
    private int hight = ScaleScreenHelperFactory.getInstance().getWidthHeight(516);
    private LinearLayoutManager layoutManager;
    private View layout;
    private OnTitleCallBack onTitleCallBack;

    public GoodDetailsTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.view_good_details_title, this);
        layout = findViewById(R.id.good_details_layout);
        findViewById(R.id.good_details_back).setOnClickListener(this);
        findViewById(R.id.good_details_car).setOnClickListener(this);
        findViewById(R.id.good_details_other).setOnClickListener(this);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * 监听滚动动态改变透明度
     */
    public void onScroll() {
        try {
            // Once the first visible item is past position 1, the layer_white_solid_e9_bottom
            // drawable replaces the computed colour.
            if (layoutManager.findFirstVisibleItemPosition() > 1) {
                layout.setBackgroundResource(R.drawable.layer_white_solid_e9_bottom);
            } else {
                //滚动的时候改变透明度
                int alpha = (int) ((new Float(Math.abs(layoutManager.getChildAt(0).getTop())) / new Float(hight)) * 255);
                if (alpha < 255)
                    layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.good_details_back:
                    onTitleCallBack.onBakc();
                    break;
                case R.id.good_details_car:
                    onTitleCallBack.onCar();
                    break;
                case R.id.good_details_other:
                    onTitleCallBack.onOther();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    public void setOnTitleCallBack(OnTitleCallBack onTitleCallBack) {
        this.onTitleCallBack = onTitleCallBack;
    }
}
