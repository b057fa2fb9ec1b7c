/*
 * Adapter for the exchange and refund record list. Each order is grouped as a header with shop
 * name and status, its goods rows, and a bottom row with paid and refund amounts. Goods and bottom
 * rows open the refund details screen with order_number read from their parent shopItem, which
 * they cast to OrderShopItem, so both must sit under an OrderShopItem header. Tapping the header
 * opens the shop page instead.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.ChangRefundDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class ChangRefundRecordAdapter extends AppCarAdapter {

    public ChangRefundRecordAdapter(Context context) {
        super(context);

        addItemHolder(OrderShopItem.class, OrderShopView.class);//商家
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);//商品
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);//价格等信息
    }

    /**
     * Order header data: order_number is the key the rows below use to open details, and status is
     * a numeric code that statusString turns into a label.
     */
    public static class OrderShopItem extends AppCarAdapter.ShopItem {
        public String id;
        public String shop_id;
        public String shop_title;
        public String order_number;
        public String create_time;
        public String status;
    }

    /**
     * Summary row tied to its order header; goods_price is shown as the paid amount and price as
     * the refund amount.
     */
    public static class OrderBottomItem extends AppCarAdapter.BottomItem {
        public String price;
        public String goods_price;

        public OrderBottomItem(AppCarAdapter.ShopItem shopItem) {
            super(shopItem);
        }
    }

    public static class OrderShopView extends AppCarAdapter.ShopViewHolder<OrderShopItem> {

        @BoundView(R.id.order_chang_refund_title)
        private TextView title;

        @BoundView(R.id.order_chang_refund_state)
        private TextView state;

        @Override
        public void load(final Context context, AppCarAdapter appCarAdapter, final OrderShopItem orderShopItem, boolean isEdit) {

            title.setText(orderShopItem.shop_title);
            state.setText(statusString(orderShopItem.status));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context,  orderShopItem.shop_id );
                }
            });
        }

        /**
         * Maps status codes "6" to "11" to review and refund labels; for example "9" gives "退款中".
         * Any other code yields an empty label. status must not be null, since a switch on a null
         * String throws.
         */
        public String statusString(String status) {
            String type = "";
            switch (status) {
                case "6": type = "审核中"; break;
                case "7": type = "审核成功"; break;
                case "8": type = "审核失败"; break;
                case "9": type = "退款中"; break;
                case "10": type = "退款成功"; break;
                case "11": type = "退款失败"; break;
            }
            return type;
        }

        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_shop;
        }

        public OrderShopView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }

    public static class OrderGoodView extends AppCarAdapter.GoodViewHolder<OrderGoodItem> {

        @BoundView(R.id.chang_refund_order_good_image)
        private ImageView image;
        @BoundView(R.id.chang_refund_order_good_name)
        private TextView name;
        @BoundView(R.id.chang_refund_order_good_content)
        private TextView content;
        @BoundView(R.id.chang_refund_order_good_number)
        private TextView number;
        @BoundView(R.id.chang_refund_order_good_price)
        private TextView price;

        @Override
        public void load(final Context context, AppCarAdapter appCarAdapter, final OrderGoodItem orderGoodItem, boolean isEdit) {

            name.setText(orderGoodItem.title);
            content.setText(orderGoodItem.attr);
            number.setText("x" + orderGoodItem.number);
            price.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(orderGoodItem.price)));

            GlideLoader.getInstance().get(object, orderGoodItem.thumb_img, image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order number comes from the parent header, not from the goods item
                    // itself.
                    ChangRefundDetailsActivity.StartActivity(context, ((OrderShopItem)orderGoodItem.shopItem).order_number);
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_good;
        }

        public OrderGoodView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }

    public static class OrderBottomView extends AppCarAdapter.BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.chang_refund_order_bottom_total)
        private TextView total;
        @BoundView(R.id.chang_refund_order_bottom_refund)
        private TextView refund;

        @Override
        public void load(final Context context, AppCarAdapter appCarAdapter, final OrderBottomItem orderBottomItem, boolean isEdit) {

            total.setText("实付：¥" + orderBottomItem.goods_price + "  退款金额：" );
            refund.setText("¥" + orderBottomItem.price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same details target as the goods rows, so tapping anywhere in an order's
                    // rows below the header opens that order.
                    ChangRefundDetailsActivity.StartActivity(context, ((OrderShopItem)orderBottomItem.shopItem).order_number);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_chang_refund_order_bottom;
        }

        public OrderBottomView(AppRecyclerAdapter appRecyclerAdapter, Context context, View itemView) {
            super(appRecyclerAdapter, context, itemView);
        }
    }
}
