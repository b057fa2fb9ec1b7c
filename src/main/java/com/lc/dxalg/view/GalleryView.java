/*
 * Carousel child that turns each item into a zoomable PhotoView whose picture Glide loads from the
 * item's image path.
 */
package com.lc.dxalg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lc.dxalg.adapter.BaskAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.pager.CarouselChild;
import com.zcx.helper.photo.PhotoView;

public class GalleryView extends CarouselChild<AppRecyclerAdapter.Item> {
    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView(AppRecyclerAdapter.Item item) {
        // A new PhotoView is created on each call, so pages share no view.
        PhotoView view = new PhotoView(getContext());
        // Only BaskItem entries supply an image path; for any other item type the path stays at
        // this initial value.
        String image = "";
        if (item instanceof BaskAdapter.BaskItem) {
            image = ((BaskAdapter.BaskItem) item).image;
        }
        GlideLoader.getInstance().get(getContext(), image, view);
        return view;
    }
}
