/*
 * Turns each image URL string into a carousel page: a new PhotoView is created per entry and
 * GlideLoader loads the URL into it, with no inflation or click handling.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.photo.PhotoView;

public class GoodBannerGalleryView extends CarouselChild<String> {
    public GoodBannerGalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected View getView(String string) {
        PhotoView photoView = new PhotoView(getContext());
        GlideLoader.getInstance().get(getContext(), string, photoView);
        return photoView;
    }
}
