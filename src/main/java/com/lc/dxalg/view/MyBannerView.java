/*
 * Shows a carousel of banners, one center-cropped ImageView per BannerEntity with its picUrl
 * loaded by GlideLoader, under a centered row of dot indicators that use the yellow drawable when
 * on and the gray one when off.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.BannerEntity;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class MyBannerView extends CarouselChild<BannerEntity> {

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(BannerEntity entity) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(entity.picUrl, imageView);
        return imageView;
    }

    @Override
    protected View indicatorLayout(LinearLayout layout) {
        layout.setGravity(Gravity.CENTER);
        // Padding, dot size and margins are given as 15, 10 and 5 units to the screen scaling
        // helper, which applies them to the views.
        ScaleScreenHelperFactory.getInstance().loadViewPadding(layout, 15, 15, 15, 15);
        return layout;
    }

    @Override
    protected View indicator(View view) {
        // Each dot is 10 by 10 with 5 on each side, so neighbouring dots sit 10 apart.
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }
}
