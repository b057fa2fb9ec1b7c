/*
 * Binds a BannerItemData row to the empty-data layout item_empty_data_view. load sets nothing, so
 * the image and text show whatever the layout itself holds, and reuse returns false.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.BannerItemData;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * @Description 空数据布局
 */
public class BannerItemView extends AppRecyclerAdapter.ViewHolder<BannerItemData> {

    /**
     * Bound from the layout by id but never written in this holder.
     */
    @BoundView(R.id.item_empty_img)
    private ImageView emptyImg;
    @BoundView(R.id.item_empty_tv)
    private TextView emptyTv;

    public BannerItemView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public int resourceId() {
        return R.layout.item_empty_data_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, BannerItemData bannerItemData) {

    }
}
