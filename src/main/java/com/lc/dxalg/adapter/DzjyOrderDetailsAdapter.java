/*
 * Builds an order-detail list from five row kinds: a logistics header, consignee, shop, goods and
 * a bottom totals row. Each kind is paired in the constructor with the holder class that renders
 * it. Callers fill the public fields of each item and hand the items to the adapter. The logistics
 * holder shows the order code and payment time, and for some statuses it opens
 * LogisticsInfoActivity with the item's express fields as intent extras. The bottom holder shows
 * only the price.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LogisticsInfoActivity;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.lc.dxalg.recycler.view.OrderConsigneeView;
import com.lc.dxalg.recycler.view.OrderGoodView;
import com.lc.dxalg.recycler.view.OrderShopView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class DzjyOrderDetailsAdapter extends AppCarAdapter {

    /**
     * Each addItemHolder call pairs an item class with the view holder that renders it, so a new
     * row kind needs both classes and a registration here.
     */
    public DzjyOrderDetailsAdapter(Context context) {
        super(context);
        addItemHolder(OrderLogisticsItem.class, OrderLogisticsView.class);
        addItemHolder(OrderConsigneeItem.class, OrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }

    /**
     * Header row data. The int number is what is sent to the logistics screen as the "number"
     * extra, while shop_order_number is the code shown on screen.
     */
    public static class OrderLogisticsItem extends AppRecyclerAdapter.Item {
        public String shop_order_number;
        public int number;
        public String pay_time;
        public String thumb_img;
        public String status;

        public String express_value;
        public String express_name;
        public String express_number;

    }

    /**
     * Renders the header row. The payment-time view is bound to the field named tiem.
     */
    public static class OrderLogisticsView extends ViewHolder<OrderLogisticsItem> {

        public OrderLogisticsView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @BoundView(R.id.order_details_logistics_number)
        private TextView number;

        @BoundView(R.id.order_details_logistics_time)
        private TextView tiem;

        @BoundView(R.id.order_details_logistics_details)
        private View details;

        @Override
        public int resourceId() {
            return R.layout.item_order_details_logistics;
        }

        @Override
        public void load(int index, OrderLogisticsItem item) {
            number.setText("订单编号：" + item.shop_order_number);
            // A pay_time containing the epoch date is treated as unpaid. The item itself is
            // overwritten with the fixed message, so later binds of the same item skip this check
            // and show the message directly.
            if (item.pay_time.contains("1970-01-01")) {
                item.pay_time = "该商品尚未付款";
            }
            tiem.setText("付款时间：" + item.pay_time);

            // The logistics entry is shown and wired only for status "6", "7", "2" or "3". For any
            // other status it is hidden and its listener is cleared.
            switch (item.status) {
                case "6":
                case "7":
                case "2":
                case "3":
                    details.setVisibility(View.VISIBLE);
                    details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The extras are read from the item when the row is tapped, not when
                            // it is bound, so later changes to these item fields reach the
                            // launched screen.
                            context.startActivity(new Intent(context, LogisticsInfoActivity.class)
                                    .putExtra("number", item.number)
                                    .putExtra("picUrl", item.thumb_img)
                                    .putExtra("express_value", item.express_value)
                                    .putExtra("express_number", item.express_number)
                            );
                        }
                    });
                    break;
                default:
                    details.setVisibility(View.GONE);
                    // Clearing the listener matters because holders are reused: without it, a
                    // recycled view that once showed a qualifying status would keep opening the
                    // earlier item's logistics.
                    details.setOnClickListener(null);
                    break;
            }
        }


    }

    /**
     * Totals row, tied through BottomItem's constructor to the ShopItem it closes. Of its fields,
     * the holder below displays only price.
     */
    public static class OrderBottomItem extends AppCarAdapter.BottomItem {

        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }

        public String status;
        public String freight;
        public String coupon_price;
        public String price;
        public String red_packet_price;
    }

    public static class OrderBottomView extends AppCarAdapter.BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.order_details_bottom_price)
        private TextView price;

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_details_bottom_dzjy;
        }

        @Override
        public void load(Context context, AppCarAdapter carAdapter, OrderBottomItem item, boolean isListShow) {
            // The price string is shown as given, with only the ¥ sign put in front; no formatting
            // or rounding is applied here.
            price.setText("¥" + item.price);
        }
    }
}
