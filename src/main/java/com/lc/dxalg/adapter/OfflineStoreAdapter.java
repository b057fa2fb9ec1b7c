/*
 * Lists offline stores. For each OfflineStoreItem, OfflineStoreView loads the image by URL with
 * GlideLoader, shows distribution as the title and the address after a fixed label, and opens
 * OfflineStoreDetailsActivity for that store on tap.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.OfflineStoreDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class OfflineStoreAdapter extends AppRecyclerAdapter {

    public OfflineStoreAdapter(Context context) {
        super(context);

        addItemHolder(OfflineStoreItem.class, OfflineStoreView.class);
    }

    public static class OfflineStoreItem extends Item {
        public String id;
        public String image;
        public String distribution;
        public String address;
    }

    public static class OfflineStoreView extends ViewHolder<OfflineStoreItem> {

        public OfflineStoreView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.offline_store_iv)
        private ImageView iv;
        @BoundView(R.id.offline_store_title)
        private TextView title;
        @BoundView(R.id.offline_store_address)
        private TextView address;
        @Override
        public int resourceId() {
            return R.layout.item_offlinestore;
        }

        @Override
        public void load(int position, final OfflineStoreItem item) {
            GlideLoader.getInstance().get(context,item.image,iv);
            title.setText(item.distribution);
            // The label is added here, so address holds only the bare address; a null address
            // shows as the text null after the label.
            address.setText("地址: "+item.address);
            // The listener is replaced on every bind, so a recycled row always opens the store it
            // now shows. The details screen receives the store id under the key id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OfflineStoreDetailsActivity.class).putExtra("id",item.id));
                }
            });
        }
    }
}
