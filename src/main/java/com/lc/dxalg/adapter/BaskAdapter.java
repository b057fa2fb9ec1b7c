/*
 * Shows one image per BaskItem and opens GalleryActivity at the tapped image. Every row's click
 * sends the whole item list plus that row's position, so the gallery gets every image and the
 * index to start from.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GalleryActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;

public class BaskAdapter extends AppRecyclerAdapter {

    public BaskAdapter(Context context) {
        super(context);
        addItemHolder(BaskItem.class, BaskView.class);
    }

    public static class BaskView extends ViewHolder<BaskItem> {

        @BoundView(R.id.bask_image)
        private ImageView image;

        public BaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final BaskItem item) {
            GlideLoader.getInstance().get(object, item.image, image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter's list is cloned and put under "images". Its entries are
                    // BaskItem objects, not bare strings. The bound position goes under
                    // "position"; for example, tapping the third image sends 2.
                    context.startActivity(new Intent(context, GalleryActivity.class)
                            .putExtra("images", (ArrayList) adapter.getList().clone())
                            .putExtra("position", position));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_bask;
        }
    }

    /**
     * Holds the one image address for a row; a list of these is what GalleryActivity receives.
     */
    public static class BaskItem extends AppRecyclerAdapter.Item{
        public String image;
    }
}
