/*
 * Renders the coupon row at the foot of an order confirmation list. It shows either the applied
 * discount or a prompt to choose a coupon, and it forwards taps on the coupon area to the owning
 * adapter's callback with the position, the tag 优惠券 and the item.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ConfirmOrderAdapter;
import com.lc.dxalg.recycler.item.BottomCouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * @Description 订单底部优惠券
 */
public class BottomCouponItemView extends AppRecyclerAdapter.ViewHolder<BottomCouponItem> {

    @BoundView(R.id.order_bottom_coupon_layout)
    private LinearLayout couponLayout;

    @BoundView(R.id.order_bottom_coupon_tv)
    private TextView couponPriceTv;

    public BottomCouponItemView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public void load(final int position, final BottomCouponItem item) {
        // Only a positive coupon_price counts as applied: 5 shows -¥5, while 0 or a negative value
        // shows the prompt.
        if (item.coupon_price > 0) {
            couponPriceTv.setText("-¥" + item.coupon_price);
        } else {
            couponPriceTv.setText("使用优惠券");
        }

        // The cast requires a ConfirmOrderAdapter with onItemClickCallBack set. Another adapter
        // throws ClassCastException on tap, and a null callback throws NullPointerException.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ConfirmOrderAdapter) adapter).onItemClickCallBack.onItemViewClickCallBack(position, "优惠券", item);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_bottom_coupon_view;
    }

    @Override
    public boolean reuse() {
        return true;
    }
}
