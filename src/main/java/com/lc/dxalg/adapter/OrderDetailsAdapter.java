/*
 * Assembles an order's details screen on an AppCarAdapter from five row types: a logistics header,
 * consignee, shop, goods rows and a per-shop bottom summary. OrderLogisticsView shows the order
 * number and payment time. For certain status codes it also shows a link that opens
 * LogisticsInfoActivity with the shipment data. OrderBottomView prints the freight, total and
 * deductions for a shop. Each bottom item is constructed from a ShopItem, which ties every summary
 * to its shop.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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

public class OrderDetailsAdapter extends AppCarAdapter {

    public OrderDetailsAdapter(Context context) {
        super(context);

        addItemHolder(OrderLogisticsItem.class, OrderLogisticsView.class);
        addItemHolder(OrderConsigneeItem.class, OrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
    }

    public static class OrderLogisticsItem extends Item {

        /**
         * Passed to the logistics screen as the extra number; the order number on screen comes
         * from shop_order_number instead.
         */
        public int number;

        public String shop_order_number;
        public String pay_time;
        public String status;
        //物流信息
        public String thumb_img;
        public String express_name;
        public String express_number;
        public String express_value;
    }

    public static class OrderLogisticsView extends ViewHolder<OrderLogisticsItem> {

        public OrderLogisticsView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.order_details_logistics_number)
        private TextView number;
        @BoundView(R.id.order_details_logistics_time)
        private TextView time;
        @BoundView(R.id.order_details_logistics_details)
        private View details;

        @Override
        public int resourceId() {
            return R.layout.item_order_details_logistics;
        }

        @Override
        public void load(int position, final OrderLogisticsItem item) {

            number.setText("订单编号：" + item.shop_order_number);
            // A payment time on 1970-01-01 is the zero epoch date, and here it means the order is
            // unpaid. The text is replaced in the item itself, and the replacement lacks that
            // date, so later binds leave it as it is. pay_time must be non-null, and so must
            // status in the switch below.
            if (item.pay_time.contains("1970-01-01")) {
                item.pay_time = "该商品尚未付款";
            }
            time.setText("付款时间：" + item.pay_time);

            // Statuses 2, 3, 6 and 7 show and wire the logistics link. Statuses 1, 4 and 5, and
            // any unlisted value, hide it and clear its listener.
            switch (item.status) {
                case "2":
                case "3":
                case "6":
                case "7":
                    details.setVisibility(View.VISIBLE);
                    // Each click sends number, thumb_img as picUrl, express_value and
                    // express_number to LogisticsInfoActivity.
                    details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, LogisticsInfoActivity.class).putExtra("number", item.number).
                                    putExtra("picUrl", item.thumb_img).putExtra("express_value", item.express_value).putExtra("express_number", item.express_number));
                        }
                    });
                    break;
                case "1":
                case "4":
                case "5":
                default:
                    details.setVisibility(View.GONE);
                    // Holders are recycled, so clearing the listener drops any reference to the
                    // order item that this view showed before.
                    details.setOnClickListener(null);
                    break;
            }
        }
    }

    /**
     * All amounts are strings and are printed as given, with no parsing or rounding.
     */
    public static class OrderBottomItem extends BottomItem {

        public String freight;
        public String price;
        public String coupon_price;
        public String red_packet_price;
        public String discount_price;
        public String status;

        public OrderBottomItem(ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class OrderBottomView extends BottomViewHolder<OrderBottomItem> {

        public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.order_details_bottom_freight)
        private TextView freight;
        @BoundView(R.id.order_details_bottom_price)
        private TextView price;
        @BoundView(R.id.order_details_bottom_coupon_price)
        private TextView couponPrice;
        @BoundView(R.id.order_details_bottom_red_packet_price)
        private TextView packetPrice;
        @BoundView(R.id.order_details_bottom_discount_price)
        private TextView discountPrice;
        @BoundView(R.id.order_details_bottom_discount_price_lauout)
        private LinearLayout discountPriceLayout;

        @Override
        public int resourceId() {
            return R.layout.item_order_details_bottom;
        }

        /**
         * Freight and total take a ¥ prefix, and deductions take a -¥ prefix. For example,
         * coupon_price 5.00 shows as -¥5.00, and a null value shows as -¥null. The context,
         * adapter and lastShop arguments are not used here.
         */
        @Override
        public void load(Context context, AppCarAdapter adapter, OrderBottomItem item, boolean lastShop) {
            freight.setText("¥" + item.freight);
            couponPrice.setText("-¥" + item.coupon_price);
            packetPrice.setText("-¥" + item.red_packet_price);
            discountPrice.setText("-¥" + item.discount_price);
            price.setText("¥" + item.price);
        }
    }
}
