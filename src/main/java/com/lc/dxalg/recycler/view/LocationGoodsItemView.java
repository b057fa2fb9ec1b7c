/*
 * Binds one store goods cell by loading the item's thumb_img into its single image view with
 * GlideLoader. It sets no text and no click handling.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.StoreGoodsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Function:区域组件商品ViewHolder
 */
public class LocationGoodsItemView extends AppRecyclerAdapter.ViewHolder<StoreGoodsItem> {

    @BoundView(R.id.item_store_goods_img)
    private ImageView goodsImg;

    public LocationGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, StoreGoodsItem item) {
        // Only the picture changes on each bind. Nothing else from StoreGoodsItem is shown by this
        // holder.
        GlideLoader.getInstance().get(item.thumb_img,goodsImg);
    }

    @Override
    public int resourceId() {
        return R.layout.item_store_goods_view;
    }
}
