/*
 * Shows a shop header row in the order list. The title is visible only when the item has one, so
 * headers without a name take no space.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class OrderShopView extends AppCarAdapter.ShopViewHolder<OrderShopItem> {

    public OrderShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.order_shop_view_title)
    private TextView title;

    @Override
    public void load(Context context, AppCarAdapter appCarAdapter, OrderShopItem orderShopItem, boolean isFirst) {

        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the title with
        // GONE rather than leaving a blank line.
        if(!TextUtils.isEmpty(orderShopItem.title)){
            title.setVisibility(View.VISIBLE);
            title.setText(orderShopItem.title);
        }else{
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_shop;
    }
}
