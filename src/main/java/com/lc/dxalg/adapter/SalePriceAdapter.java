/*
 * Binds RushItem products to the item_new_day_special layout: thumbnail, title, struck-through old
 * price, sales count and a formatted current price. Taps are handled on the inner layout rather
 * than the whole row, and they open NormalGoodDetailsActivity with the item.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.RushItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class SalePriceAdapter extends AppRecyclerAdapter {

    public SalePriceAdapter(Context context) {
        super(context);
        addItemHolder(RushItem.class, SalePriceView.class);
    }

    public static class SalePriceView extends ViewHolder<RushItem> {

        @BoundView(R.id.new_daysale_view_layout_1)
        private LinearLayout layout1;
        @BoundView(R.id.new_daysale_view_image_1)
        private ImageView image1;
        @BoundView(R.id.new_daysale_view_title_1)
        private TextView title1;
        @BoundView(R.id.new_daysale_view_normalprice_1)
        private TextView normalPrice1;
        @BoundView(R.id.new_daysale_view_dayprice_1)
        private TextView priceline;
        @BoundView(R.id.new_daysale_view_sale)
        private TextView sales1;

        public SalePriceView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                // setFlags overwrites every paint flag, so anti-aliasing is set again. A failure
                // is swallowed so construction continues.
                normalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                normalPrice1.getPaint().setAntiAlias(true);//抗锯齿
            } catch (Exception e) {

            }
        }

        @Override
        public void load(final int position, final RushItem goodItem) {
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image1);
            title1.setText(goodItem.title);
            normalPrice1.setText("¥" + goodItem.oldprice);
            sales1.setText("销量" + goodItem.sale_number);
            layout1.setVisibility(View.VISIBLE);
            // Marks the item with state "1" before it can reach the details screen. RushAdapter
            // and RushGoodListAdapter write "0" on the same type.
            goodItem.state = "1";
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context, goodItem);
                }
            });
            // The ¥ prefix is added first, then the result is formatted by
            // MoneyUtils.setMoneyAndSymbol. RushGoodListAdapter uses setSalemoney for the same
            // field.
            priceline.setText(MoneyUtils.setMoneyAndSymbol("¥"+goodItem.price));
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_day_special;
        }

    }

}
