/*
 * Binds one good: its thumbnail, title, formatted price and sales count. A rank number is also
 * shown, but only when the owning adapter is a HotSaleClassilyAdapter. Tapping anywhere on the row
 * opens NormalGoodDetailsActivity for the good's id.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.adapter.HotSaleClassilyAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodView extends AppRecyclerAdapter.ViewHolder<GoodItem> {

    @BoundView(R.id.good_view_image)
    private ImageView image;
    @BoundView(R.id.good_view_title)
    private TextView title;
    @BoundView(R.id.good_view_price)
    private TextView price;
    @BoundView(R.id.good_view_sales)
    private TextView sales;
    @BoundView(R.id.hot_sale_good_number)
    private TextView number;

    public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodItem goodItem) {
        GlideLoader.getInstance().get(object, goodItem.thumb_img, image);
        GlideLoader.getInstance().get(object, goodItem.thumb_img, image);
        title.setText(goodItem.title);
        price.setText(MoneyUtils.setMoney(goodItem.price));
        // The count is appended to a fixed label by string concatenation, so a null sale_number
        // would print as the text null.
        sales.setText("销量"+goodItem.sale_number);
        if (adapter instanceof HotSaleClassilyAdapter){
            // The rank is position plus one, so position 0 shows "1" and position 9 shows "10".
            // The empty-string prefix is needed because setText with a bare int would treat the
            // number as a string resource id.
            number.setText(""+(position+1));
            number.setVisibility(View.VISIBLE);
        }else {
            // Under any other adapter the rank is hidden with GONE, so its slot takes no space.
            number.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NormalGoodDetailsActivity.StartActivity(context,goodItem.id);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_good_view;
    }

}
