/*
 * Title banner for the recommended goods section. The background colour comes from the
 * back_ground_color string, with new_store_green used when that string is empty. The picture comes
 * from the drawable id in titleImgId.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.NewRecommenTitleItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Function:新版好货推荐标题
 */
public class NewRecommenTitleView extends AppRecyclerAdapter.ViewHolder<NewRecommenTitleItem> {

    @BoundView(R.id.item_new_recommen_title_img)
    private ImageView titleImg;
    @BoundView(R.id.item_new_recommen_layout)
    private FrameLayout titleLayout;

    public NewRecommenTitleView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_new_recommen_title_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, NewRecommenTitleItem item) {
        // back_ground_color must not be null. A non-empty value must be a form that
        // Color.parseColor accepts, such as "#33AA55", or it throws IllegalArgumentException.
        if (!item.back_ground_color.equals("")) {
            titleLayout.setBackgroundColor(Color.parseColor(item.back_ground_color));
        }else {
            titleLayout.setBackgroundColor(context.getResources().getColor(R.color.new_store_green));
        }
        titleImg.setImageResource(item.titleImgId);
    }
}
