/*
 * Binds RushItem rows to the item_rush layout. Each row shows a Glide-loaded thumbnail, the
 * current price and a struck-through old price, both prefixed with ¥. The constructor registers
 * RushView for RushItem. Each bind also sets the row's bottom padding and a tap handler that opens
 * NormalGoodDetailsActivity with the bound item.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.RushItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class RushAdapter extends AppRecyclerAdapter {

    public RushAdapter(Context context) {
        super(context);
        // Pairing the item class with the holder class is how the base adapter picks RushView for
        // every RushItem in its list.
        addItemHolder(RushItem.class, RushView.class);
    }

    public static class RushView extends ViewHolder<RushItem> {

        @BoundView(R.id.rush_image)
        private ImageView image;
        @BoundView(R.id.rush_price)
        private TextView price;
        @BoundView(R.id.rush_price_gray)
        private TextView s_price;

        public RushView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                // Paint.setFlags replaces the whole flag set, so anti-aliasing has to be switched
                // back on afterwards. Any failure here is swallowed so the holder is still built.
                s_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                s_price.getPaint().setAntiAlias(true);//抗锯齿
            } catch (Exception e) {

            }
        }

        @Override
        public void load(final int position, final RushItem RushItem) {
            GlideLoader.getInstance().get(object, RushItem.thumb_img, image);
            price.setText("¥" + RushItem.price);
            s_price.setText("¥" + RushItem.oldprice);
            // Marks the item with state "0" before it can reach the details screen.
            // SalePriceAdapter writes "1" on the same item type.
            RushItem.state = "0";

            // Only the last row gets the extra screen-scaled padding of 20. Every other position
            // resets it to 0, as a recycled view may come from the last row.
            if (position == adapter.getList().size() - 1) {
                ScaleScreenHelperFactory.getInstance().loadViewPadding(itemView, 0, 0,
                        ScaleScreenHelperFactory.getInstance().getWidthHeight(20), 0);
            } else {
                ScaleScreenHelperFactory.getInstance().loadViewPadding(itemView, 0, 0, 0, 0);
            }

            // Each bind replaces the listener with one that holds this bind's item, so a recycled
            // row never opens an earlier product.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, RushItem);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_rush;
        }

    }

}
