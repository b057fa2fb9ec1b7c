/*
 * Supplies pages and indicator styling for the home banner carousel. Each Banner becomes a new
 * center-cropped ImageView with picUrl loaded by GlideLoader and no click listener. The indicator
 * overrides match GoodAdvertView: the same yellow and grey circles, centred layout, padding, size
 * and margins.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class HomeAdvertView extends CarouselChild<HomeAdapter.BannerItem.Banner> {
    public HomeAdvertView(Context context, AttributeSet attributrSet) {
        super(context,attributrSet);
    }

    @Override
    protected View getView(HomeAdapter.BannerItem.Banner banner) {
        ImageView imgPic = new ImageView(getContext());
        imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Unlike the other carousel views, this uses the GlideLoader overload that takes no
        // context argument.
        GlideLoader.getInstance().get(banner.picUrl, imgPic);
        return imgPic;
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

    @Override
    protected View indicatorLayout(LinearLayout linearLayout) {
        linearLayout.setGravity(Gravity.CENTER);
        ScaleScreenHelperFactory.getInstance().loadViewPadding(linearLayout, 15, 15, 15, 15);
        return linearLayout;
    }

    @Override
    protected View indicator(View view) {
        ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(view, 10, 10);
        ScaleScreenHelperFactory.getInstance().loadViewMargin(view, 5, 0, 5, 0);
        return view;
    }
}
