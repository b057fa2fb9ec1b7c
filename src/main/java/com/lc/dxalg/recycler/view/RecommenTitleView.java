/*
 * A fixed title row for the recommended-shop section. load binds nothing because the image and
 * layout come entirely from the resource, and reuse() is overridden to return false.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.RecommenTitleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class RecommenTitleView extends AppRecyclerAdapter.ViewHolder<RecommenTitleItem> {

    public RecommenTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.item_recommen_title_img)
    private ImageView titleImg;

    @Override
    public int resourceId() {
        return R.layout.item_location_shop_recommen_title_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, RecommenTitleItem recommenTitleItem) {

    }
}
