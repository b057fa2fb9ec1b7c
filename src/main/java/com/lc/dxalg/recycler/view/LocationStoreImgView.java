/*
 * Shows a store's picture: load passes the item's storeImg value to GlideLoader, which draws it
 * into a ResizableImageView.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.LocationStoreImgItem;
import com.lc.dxalg.view.ResizableImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Function:区域组件店铺图片ViewHolder
 */
public class LocationStoreImgView extends AppRecyclerAdapter.ViewHolder<LocationStoreImgItem> {

    @BoundView(R.id.item_new_store_img)
    private ResizableImageView storeImg;

    public LocationStoreImgView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, LocationStoreImgItem item) {
        // The two storeImg names are different things. The first is the item's image source, and
        // the second is this holder's view field.
        GlideLoader.getInstance().get(item.storeImg,storeImg);
    }

    @Override
    public int resourceId() {
        return R.layout.item_store_img_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
