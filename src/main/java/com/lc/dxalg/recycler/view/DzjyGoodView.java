/*
 * Binds a row that shows up to two goods side by side from one GoodsItem. The left half comes from
 * the first entry of its list and the right half from the second. Each half is filled in its own
 * try block, so a missing, mistyped or failing entry hides only that half. Tapping a half opens
 * DzjyGoodDetailsActivity with that good's id and thumbnail.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.DzjyGoodDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class DzjyGoodView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.dzjy_view_image_1)
    private ImageView image1;
    @BoundView(R.id.dzjy_view_title_1)
    private TextView title1;
    @BoundView(R.id.dzjy_view_price_1)
    private TextView price1;
    @BoundView(R.id.dzjy_view_sales_1)
    private TextView sales1;
    @BoundView(R.id.dzjy_view_layout_1)
    private View layout1;

    @BoundView(R.id.dzjy_view_image_2)
    private ImageView image2;
    @BoundView(R.id.dzjy_view_title_2)
    private TextView title2;
    @BoundView(R.id.dzjy_view_price_2)
    private TextView price2;
    @BoundView(R.id.dzjy_view_sales_2)
    private TextView sales2;
    @BoundView(R.id.dzjy_view_layout_2)
    private View layout2;

    public DzjyGoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodsItem item) {
        try {
            // The cast assumes the list's entries are GoodItem; any other type throws
            // ClassCastException, which the catch below handles.
            GoodItem goodItem = (GoodItem) item.list.get(0);
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image1);
            title1.setText(goodItem.title);
            sales1.setText("销量"+goodItem.sale_number);
            // Visibility is set again on every bind because the catch block of an earlier bind may
            // have hidden this half.
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures this bind's goodItem, so a tap opens the good that was
                    // shown when the row was bound; the second argument is always an empty string
                    // here.
                    DzjyGoodDetailsActivity.StartActivity(context,"",goodItem.id,goodItem.thumb_img);
                }
            });
            price1.setText(MoneyUtils.setMoney(goodItem.price));
        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the half's space, so the other half stays in place.
            // An exception thrown after the VISIBLE call above, such as from price formatting,
            // also hides the half here.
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
                    DzjyGoodDetailsActivity.StartActivity(context,"",goodItem.id,goodItem.thumb_img);
                }
            });
            price2.setText(MoneyUtils.setMoney(goodItem.price));
        } catch (Exception e) {
            layout2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.dzjy_item;
    }

}
