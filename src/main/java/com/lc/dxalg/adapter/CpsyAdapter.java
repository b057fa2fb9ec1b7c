/*
 * Shows a list of GoodItem images; tapping an image opens VrActivity with the item's attr value
 * passed as the "url" extra.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.VrActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class CpsyAdapter extends AppRecyclerAdapter {
    public CpsyAdapter(Context context) {
        super(context);
        addItemHolder(GoodItem.class,CpsyView.class);
    }


    public static class CpsyView extends AppRecyclerAdapter.ViewHolder<GoodItem> {

        @BoundView(isClick = true, value = R.id.cpsy_iv)
        private ImageView pic;
        public CpsyView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_cpsy_list;
        }

        @Override
        public void load(int position, final GoodItem messageBeanItem) {
            GlideLoader.getInstance().get(context,messageBeanItem.thumb_img,pic);
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // attr carries the address sent to VrActivity; a null attr is put into the
                    // extra as null.
                    context.startActivity(new Intent(context, VrActivity.class).putExtra("url",messageBeanItem.attr));
                }
            });

        }
    }
}
