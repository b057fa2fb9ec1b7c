/*
 * Lists travel entries, each showing an image, a distribution text and an address. Tapping an
 * entry opens TravelDetailsActivity with that entry's id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.TravelDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class TravelAdapter extends AppRecyclerAdapter {
    public TravelAdapter(Context context) {
        super(context);
        addItemHolder(TravelItem.class, TravelView.class);
    }

    /**
     * One travel entry. Its id is what the details screen receives.
     */
    public static class TravelItem extends Item {
        public String id;
        public String image;
        public String url;
        public String distribution;
        public String address;
    }

    public static class TravelView extends ViewHolder<TravelItem> {
        @BoundView(R.id.travel_iv)
        private ImageView iv;
        @BoundView(R.id.travel_tv)
        private TextView tv;
        @BoundView(R.id.travel_address)
        private TextView address;

        public TravelView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_travel;
        }

        @Override
        public void load(int position, final TravelItem travelItem) {
            // Loads the entry's image URL into the row image with the row context.
            GlideLoader.getInstance().get(context, travelItem.image, iv);
            tv.setText(travelItem.distribution);
            address.setText(travelItem.address);
            // The listener is replaced on every bind so it captures the current item. The details
            // screen gets the id as the string extra "id".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, TravelDetailsActivity.class)
                    .putExtra("id",travelItem.id));
                }
            });
        }
    }

}
