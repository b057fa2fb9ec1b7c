/*
 * Shows banner images in a carousel built on the helper library's CarouselChild. Each Banner
 * becomes a center-cropped ImageView filled from its picUrl through GlideLoader. Indicator dots
 * are 10 by 10 scaled units and swap between a yellow and a gray circle drawable.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class HotTypeBannerView extends CarouselChild<HotTypeListAdapter.HotBannerItem.Banner> {

    public HotTypeBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected View getView(HotTypeListAdapter.HotBannerItem.Banner banner) {
        // A new ImageView is created for every banner, with no layout params set here.
        ImageView pic = new ImageView(getContext());
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(banner.picUrl, pic);
        return pic;
    }

    @Override
    protected View indicatorLayout(LinearLayout indicatorLayout) {
        indicatorLayout.setGravity(Gravity.CENTER);
        // Padding is 15 scaled units on every side.
        ScaleScreenHelperFactory.getInstance().loadViewPadding(indicatorLayout, 15, 15, 15, 15);
        return indicatorLayout;
    }

    @Override
    protected View indicator(View view) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        // Margins of 5 on both left and right leave 10 units between neighbouring dots.
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }

    @Override
    protected boolean isPlay() {
        return true;
    }

    @Override
    protected int indicatorOn() {
        return R.drawable.shape_yellow_circular;
    }

    @Override
    protected int indicatorOff() {
        return R.drawable.shape_gray_circular;
    }
}
