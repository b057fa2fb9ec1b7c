/*
 * Header holder for the area screen. It inflates header_location_title_layout and binds nothing
 * from its item, so the title, image and return area show only what the layout itself defines.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.LocationScreenOneItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Function:区域组件顶部标题ViewHolder
 */
public class LocationScreenOneView extends AppRecyclerAdapter.ViewHolder<LocationScreenOneItem> {

    @BoundView(R.id.item_empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.return_layout)
    private FrameLayout returnLayout;
    @BoundView(R.id.item_empty_img)
    private ImageView emptyImg;

    public LocationScreenOneView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.header_location_title_layout;
    }

    @Override
    public void load(int position, LocationScreenOneItem item) {

    }

    @Override
    public boolean reuse() {
        return false;
    }
}
