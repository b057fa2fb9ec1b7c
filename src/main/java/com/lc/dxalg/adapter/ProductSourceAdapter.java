/*
 * Lists product source entries, each row showing an image loaded by URL with GlideLoader and the
 * distribution text. Tapping a row opens WebActivity at the item's videoUrl, titled with the
 * distribution text.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.WebActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ProductSourceAdapter extends AppRecyclerAdapter {

    public ProductSourceAdapter(Context context) {
        super(context);

        addItemHolder(ProductSourceItem.class, ProductSourceView.class);
    }

    public static class ProductSourceItem extends Item {
        public String id;
        public String image;
        public String url;
        public String distribution;
        public String videoUrl;
    }

    public static class ProductSourceView extends ViewHolder<ProductSourceItem> {

        public ProductSourceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.product_source_iv)
        private ImageView iv;
        @BoundView(R.id.product_source_tv)
        private TextView tv;

        @Override
        public int resourceId() {
            return R.layout.item_product_source;
        }

        @Override
        public void load(int position, final ProductSourceItem item) {
            GlideLoader.getInstance().get(context,item.image,iv);
            tv.setText(item.distribution);
            // The listener is set on every bind, so a recycled row always opens the entry it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a null videoUrl stops the launch; an empty string still opens
                    // WebActivity. The url field plays no part here, and the page address comes
                    // from videoUrl.
                    if(item.videoUrl != null)
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url",item.videoUrl).
                                putExtra("title",item.distribution));
                }
            });
        }
    }
}
