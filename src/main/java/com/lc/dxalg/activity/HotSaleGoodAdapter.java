/*
 * Binds GoodItem rows to a ranked card layout. Each row shows the item's thumbnail, formatted
 * price and rank number, and tapping it opens the goods detail screen for that item's id.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class HotSaleGoodAdapter extends AppRecyclerAdapter {


    public HotSaleGoodAdapter(Context context) {
        super(context);
        // Registers HotSaleGoodView as the holder that binds GoodItem models.
        addItemHolder(GoodItem.class, HotSaleGoodView.class);
    }

    public static class HotSaleGoodView extends ViewHolder<GoodItem> {

        @BoundView(R.id.hot_sale_good_image)
        private RoundedImageView image;
        @BoundView(R.id.hot_sale_good_number)
        private TextView number;
        @BoundView(R.id.hot_sale_good_price)
        private TextView price;

        public HotSaleGoodView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public void load(int index, final GoodItem model) {
            GlideLoader.getInstance().get(object, model.thumb_img, image);

            price.setText(MoneyUtils.setMoney(model.price));
            // Ranks start at one: the item at index 0 shows 1 and index 4 shows 5.
            number.setText((index + 1) + "");

            // A new listener is set on every bind, so a recycled view opens the detail for the
            // item it currently shows; model is final so the listener can capture it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, model.id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_sale_good;
        }
    }
}
