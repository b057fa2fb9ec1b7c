/*
 * Carousel page source for ad entries: each AdListsBean becomes a new ImageView whose picture
 * GlideLoader loads from the entry's URL. isPlay returns true for the AppCarousel base.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.entity.GOVIndexBean;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;

public class GovBanner extends CarouselChild<GOVIndexBean.AdListsBean> {
    public GovBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(GOVIndexBean.AdListsBean item) {
        ImageView imageView = new ImageView(getContext());
        // CENTER_CROP fills the page and trims overflow rather than letterboxing.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideLoader.getInstance().get(item.getPicUrl(), imageView);
        return imageView;
    }

    @Override
    protected boolean isPlay() {
        // Always true, so this carousel never turns off play.
        return true;
    }
}
