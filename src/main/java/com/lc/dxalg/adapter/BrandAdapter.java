/*
 * Shows brand logos, one BrandItem per cell, and opens that brand's shop page when a cell is
 * tapped. BrandsAdapter nests one of these in each expanded category row, in a four-column grid.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class BrandAdapter extends AppRecyclerAdapter {

    public BrandAdapter(Context context) {
        super(context);
        addItemHolder(BrandItem.class, BrandView.class);
    }

    public static class BrandView extends ViewHolder<BrandItem> {

        @BoundView(R.id.brand_image)
        private ImageView image;

        public BrandView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final BrandItem item) {
            // Loads picUrl into the cell image. The click passes shop_id, the only other value the
            // item holds, to ShopDetailsActivity.
            GlideLoader.getInstance().get(object, item.picUrl, image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopDetailsActivity.StartActivity(context, item.shop_id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_brand;
        }
    }

    /**
     * Implementing Serializable lets these objects be written as Intent or Bundle extras.
     */
    public static class BrandItem extends Item implements Serializable {
        public String picUrl;
        public String shop_id;
    }
}
