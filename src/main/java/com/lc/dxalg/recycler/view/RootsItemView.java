package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.RootsListAdapter;
import com.lc.dxalg.entity.RootsListModel;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Shows one entry of the list with its image and title. A tap is passed to the shared callback on
 * RootsListAdapter together with the position, a label string and the item.
 */
public class RootsItemView extends AppRecyclerAdapter.ViewHolder<RootsListModel.RootsItemData> {

    @BoundView(R.id.item_roots_img)
    private ImageView rootsImg;
    @BoundView(R.id.item_roots_name_tv)
    private TextView titleTv;
    @BoundView(R.id.item_roots_layout)
    private LinearLayout rootsLayout;

    public RootsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_roots_view;
    }

    @Override
    public void load(final int position, final RootsListModel.RootsItemData item) {

        // Concatenating with "" turns a null picUrl into the text "null" rather than passing null
        // to the loader.
        GlideLoader.getInstance().get(""+item.picUrl,rootsImg);

        titleTv.setText(item.title);

        // The cast means this holder must be hosted by a RootsListAdapter whose
        // itemViewClickCallBack is set. The label string lets that shared callback tell this click
        // apart from other sub-view events. position is captured as of this bind.
        rootsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公用点击回调接口，通过type区分子view的事件
                ((RootsListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"溯源详情",item);
            }
        });

    }
}
