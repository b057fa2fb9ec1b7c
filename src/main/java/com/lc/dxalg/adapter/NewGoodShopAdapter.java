/*
 * Lists GoodItem entries from the given list in a holder-based adapter, with one row layout per
 * item. Each row shows the thumbnail, title, sales count and price, and a tap on the row's
 * background layout opens the goods details page for that item's id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class NewGoodShopAdapter extends AppHolderAdapter<GoodItem, NewGoodShopAdapter.ViewHolder> {

    public NewGoodShopAdapter(Context context, List<GoodItem> data) {
        super(context, data);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodItem> {

        @BoundView(isClick = true, value = R.id.new_good_ship_item)
        private LinearLayout bg;
        @BoundView(R.id.new_good_ship_item_iv)
        private ImageView image;
        @BoundView(R.id.new_good_ship_item_title)
        private TextView title;
        @BoundView(R.id.new_good_ship_item_sales_number)
        private TextView sales_number;
        @BoundView(R.id.new_good_ship_item_price)
        private TextView price;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        /**
         * Every bound view and the click listener are set again on each call, so a reused
         * convertView keeps nothing from the item it showed before.
         */
        @Override
        protected void load(Context context, int position, View convertView, final GoodItem data) {
            GlideLoader.getInstance().get(object, data.thumb_img, image);
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, data.id);
                }
            });
            title.setText(data.title);
            // A sale_number of 35 is shown as "销量:35".
            sales_number.setText("销量:"+data.sale_number);
            // "¥" is prepended before the string reaches MoneyUtils, so a price of "9.90" is
            // passed in as "¥9.90".
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + data.price));
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_good_view;
        }

    }
}
