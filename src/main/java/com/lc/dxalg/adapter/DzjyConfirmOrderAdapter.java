/*
 * Builds an order confirmation list with four row types, using its own consignee and bottom views
 * and the shared shop and goods views. The consignee row shows a phone and an address. The bottom
 * row keeps a buyer message synced into its OrderBottomItem. It also shows a payable amount
 * computed from total, coupon, packet and freight.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.lc.dxalg.recycler.view.OrderGoodView;
import com.lc.dxalg.recycler.view.OrderShopView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilFormat;

public class DzjyConfirmOrderAdapter extends AppCarAdapter {
    public DzjyConfirmOrderAdapter(Context context) {
        super(context);
        addItemHolder(OrderConsigneeItem.class, DzjyOrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, DzjyOrderBottomView.class);
    }

    public static class DzjyOrderConsigneeView extends AppRecyclerAdapter.ViewHolder<OrderConsigneeItem> {

        @BoundView(R.id.dzjy_shop_name)
        private TextView name;
        @BoundView(R.id.dzjy_shop_address)
        private TextView address;

        public DzjyOrderConsigneeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_dzjy_address;
        }

        @Override
        public void load(int position, final OrderConsigneeItem item) {
            // The name view receives item.phone.
            name.setText(item.phone);
            address.setText(item.address);
        }
    }

    public static class DzjyOrderBottomView extends BottomViewHolder<OrderBottomItem> {

        @BoundView(R.id.dzyj_order_bottom_message)
        private EditText message;
        @BoundView(R.id.dzjy_bottom_allmoney)
        private TextView allmoney;
        @BoundView(R.id.dzyj_order_bottom_count)
        private TextView count;
        @BoundView(R.id.dzyj_order_bottom_total)
        private TextView total;
        private TextWatcher textWatcher;

        public DzjyOrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_order_dzjy_bottom;
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, final OrderBottomItem item, boolean isCheckMode) {
            // Holders are recycled, so the watcher from the previous bind is removed first.
            // Otherwise typing would also write into the earlier item's message.
            if (textWatcher != null) {
                message.removeTextChangedListener(textWatcher);
            }
            message.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit is copied into item.message, so the text stays with the item when
                    // the holder is rebound to another row.
                    item.message = message.getText().toString();
                }
            });
            // The watcher is attached before setText, so this call fires afterTextChanged and
            // writes the same text back into item.message.
            message.setText(item.message);
            this.count.setText("共" + item.count + "件商品  合计:");
            // The payable amount is total minus the coupon and packet amounts plus freight; total
            // 100, coupon 20, packet 5 and freight 10 give 85. couponItem and packetItem must be
            // non-null, or this line throws.
            double v =item.total-item.couponItem.actual_price - item.packetItem.actual_price
                    +item.freight;
            // A zero or negative result is raised to 0.01. For example, total 20 with a 30 coupon
            // and no freight gives -10, which is shown as 0.01.
            if (v<=0)
                v = 0.01;
            // Both the headline and the total labels show the same raised value.
            this.allmoney.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(v)));
            this.total.setText("¥" + UtilFormat.getInstance().formatPrice(Double.valueOf(v)));
        }
    }


}
