/*
 * Binds a row holding up to two goods from a GoodsItem, taking the left half from list entry 0 and
 * the right half from entry 1. Each half is filled in its own try block, so a short list or a
 * failing entry hides just that half. The owning adapter's type picks the price field: rows under
 * a SalePriceAdapter show sale_price, and all others show the formatted price. A tap on a half
 * opens NormalGoodDetailsActivity with that good's id.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.adapter.SalePriceAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodsView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.shop_gooods_view_image_1)
    private ImageView image1;
    @BoundView(R.id.shop_gooods_view_title_1)
    private TextView title1;
    @BoundView(R.id.shop_gooods_view_price_1)
    private TextView price1;
    @BoundView(R.id.good_view_sales_1)
    private TextView sales1;
    @BoundView(R.id.shop_gooods_view_layout_1)
    private View layout1;

    @BoundView(R.id.shop_gooods_view_image_2)
    private ImageView image2;
    @BoundView(R.id.shop_gooods_view_title_2)
    private TextView title2;
    @BoundView(R.id.shop_gooods_view_price_2)
    private TextView price2;
    @BoundView(R.id.good_view_sales_2)
    private TextView sales2;
    @BoundView(R.id.shop_gooods_view_layout_2)
    private View layout2;

    public GoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodsItem item) {
        try {
            // Example: with three entries only entries 0 and 1 are shown; with one entry get(1)
            // throws and only the right half is hidden.
            GoodItem goodItem = (GoodItem) item.list.get(0);
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image1);
            title1.setText(goodItem.title);
            sales1.setText("销量"+goodItem.sale_number);
            // Visibility is reset to VISIBLE because the catch block of an earlier bind may have
            // left this half invisible.
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalGoodDetailsActivity.StartActivity(context,goodItem.id);
                }
            });
            if (adapter instanceof SalePriceAdapter){
                // sale_price is shown as it is after a "¥" sign, without MoneyUtils formatting,
                // while the else branch formats price.
                price1.setText("¥"+goodItem.sale_price);

            }else {
                price1.setText(MoneyUtils.setMoney(goodItem.price));
            }
        } catch (Exception e) {
            // INVISIBLE keeps the half's width, so the remaining good stays in its column. Errors
            // thrown after the VISIBLE call above also end up here.
            layout1.setVisibility(View.INVISIBLE);
        }
        try {
            GoodItem goodItem = (GoodItem) item.list.get(1);
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image2);
            title2.setText(goodItem.title);
            sales2.setText("销量"+goodItem.sale_number);
            layout2.setVisibility(View.VISIBLE);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalGoodDetailsActivity.StartActivity(context,goodItem.id);
                }
            });
            if (adapter instanceof SalePriceAdapter){
                price2.setText("¥"+goodItem.sale_price);

            }else {
                price2.setText(MoneyUtils.setMoney(goodItem.price));
            }
        } catch (Exception e) {
            // The same rule applies to the right half: a list with fewer than two entries leaves
            // it invisible.
            layout2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_goods_view;
    }

}
