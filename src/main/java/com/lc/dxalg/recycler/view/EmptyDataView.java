/*
 * Fills a placeholder row from an EmptyItemData, changing the layout's message and image only when
 * the item supplies values.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class EmptyDataView extends AppRecyclerAdapter.ViewHolder<EmptyItemData> {

    @BoundView(R.id.item_empty_img)
    private ImageView emptyImg;

    @BoundView(R.id.item_empty_tv)
    private TextView emptyTv;


    public EmptyDataView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, EmptyItemData item) {
        // An empty message keeps the text already in the layout. emptyMessage must not be null,
        // since equals is called on it.
        if (!item.emptyMessage.equals("")){
            emptyTv.setText(item.emptyMessage);
        }

        if (!item.isShowImg){
            emptyImg.setVisibility(View.GONE);
        }else {
            // A resource id of 0 means no image was given, so the current background is left as it
            // is.
            if (item.emptyImgId != 0){
                emptyImg.setBackgroundResource(item.emptyImgId);
            }
        }

    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_empty_data_view;
    }
}
