/*
 * Renders the bottom summary of one order group in a cart-style adapter: the buyer message, coupon
 * and red-packet labels, freight, extra-piece freight, VIP discount and the amount due. load reads
 * every number from the OrderBottomItem and writes back only the message text, so the item, not
 * the views, holds the state across rebinds. Picking a red packet opens UsePacketActivity, and its
 * callback zeroes the packet amount on every bottom item in the adapter before attaching the
 * chosen packet here. It then calls accounting() on the cart adapter to recompute. The amount due
 * is total minus coupon, packet and VIP discount, plus freight and extra-piece freight, floored at
 * 0.01.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.UsePacketActivity;
import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilFormat;

import java.util.List;

/**
 * 描述：提交订单数据组合View
 */

public class OrderBottomView extends AppCarAdapter.BottomViewHolder<OrderBottomItem>{

    public OrderBottomView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.order_bottom_message)
    private EditText message;
    @BoundView(R.id.order_bottom_count)
    private TextView countTv;
    @BoundView(R.id.order_bottom_total)
    private TextView total;
    @BoundView(R.id.order_bottom_coupon)
    private View coupon;
    @BoundView(R.id.order_bottom_packet)
    private View packet;
    //未使用红包 使用优惠券
    @BoundView(R.id.order_bottom_coupon_text)
    private TextView couponText;
    @BoundView(R.id.order_bottom_packet_text)
    private TextView packetText;
    @BoundView(R.id.order_bottom_freight)
    private TextView freightTv;
    @BoundView(R.id.order_bottom_discount_price_tv)
    private TextView discountTv;
    @BoundView(R.id.order_bottom_discount_price_layout)
    private LinearLayout discountLayout;
    @BoundView(R.id.order_bottom_renew_freight_tv)
    private TextView renewFreightTv;
    @BoundView(R.id.order_renew_price_layout)
    private LinearLayout renewFreightLayout;

    /**
     * money holds the amount due from the last bind, and renewPrice the extra-piece freight from
     * that bind. textWatcher is kept so the next bind can detach it.
     */
    private double money;
    private TextWatcher textWatcher;
    private float freight;
    private float renewPrice;

    @Override
    public void load(final Context context, final AppCarAdapter appCarAdapter, final OrderBottomItem orderBottomItem, boolean isFirst) {
        // A recycled holder would otherwise keep the watcher from an earlier bind, which writes
        // edits into that earlier OrderBottomItem as well as the current one.
        if(textWatcher != null){
            message.removeTextChangedListener(textWatcher);
        }

        message.addTextChangedListener(textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Copying on every edit keeps the message in the item, so it survives scrolling.
                // The setText further down also fires this watcher, which writes the same text
                // back.
                orderBottomItem.message = message.getText().toString();
            }
        });

        // isPrivilege decides whether the coupon and packet rows are usable. When it is false,
        // both labels show a fixed unavailable text and no packet listener is set during this
        // bind.
        if(orderBottomItem.isPrivilege){

            packet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UsePacketActivity.StartActivity(context, orderBottomItem, new UsePacketActivity.OnUsePacketCallBack() {
                        @Override
                        public void onUsePacket(final CouponItem packetItem) {

                            adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
                                @Override
                                public void onItemList(List<OrderBottomItem> data) {

                                    // Clearing actual_price on every bottom item's packet means
                                    // that, after the new packet is assigned below, only this
                                    // group carries a packet amount when accounting() recomputes.
                                    for (int i = 0; i < data.size(); i++){
                                        data.get(i).packetItem.actual_price = 0;
                                    }

                                    orderBottomItem.packetItem = packetItem;

                                    appCarAdapter.accounting();
                                }
                            });
                        }
                    });
                }
            });

            // A zero actual_price shows the prompt text. Otherwise the amount goes through
            // formatPrice inside the discount text, so a coupon of 5 shows as a discount of the
            // formatted 5.
            couponText.setText(orderBottomItem.couponItem.actual_price  == 0 ? "使用优惠券" :"优惠" + UtilFormat.getInstance().formatPrice(orderBottomItem.couponItem.actual_price) + "元");

            packetText.setText(orderBottomItem.packetItem.actual_price  == 0 ?"使用红包" :"优惠" +  UtilFormat.getInstance().formatPrice(orderBottomItem.packetItem.actual_price) + "元");

        }else{

            couponText.setText("不可用");

            packetText.setText("不可用");
        }


        freightTv.setText("¥" + UtilFormat.getInstance().formatPrice(orderBottomItem.freight));



        int count = orderBottomItem.count;

        // renewPrice is reset on every bind so that an extra-piece charge from a previously bound
        // item is not added to this total when freight_type is not 2.
        renewPrice = 0;

        //运费类型为2时 按件数累加续件运费
        if(orderBottomItem.freight_type == 2){

            renewFreightLayout.setVisibility(View.VISIBLE);

            // The first piece is covered by the base freight. For example, with count 3 and
            // renew_price 4, renewPrice is 4 × 2 = 8. A count of 0 or 1 leaves it at 0.
            if(count > 1){

                renewPrice = orderBottomItem.renew_price * (count -1);

            }

            renewFreightTv.setText("¥" + UtilFormat.getInstance().formatPrice(renewPrice));

        }else{
            renewFreightLayout.setVisibility(View.GONE);
        }

        //如果是vip
        if(orderBottomItem.is_vip == 1){
            discountLayout.setVisibility(View.VISIBLE);
            // discount_price is appended as is, without formatPrice, unlike the other amounts.
            discountTv.setText("-¥" + orderBottomItem.discount_price );
        }else{
            discountLayout.setVisibility(View.GONE);
        }


        Log.e("快递", "add:" + orderBottomItem.freight);

        message.setText(orderBottomItem.message);

        countTv.setText("共" + orderBottomItem.count + "件商品  合计:");

        //计算金额  单位金额 - 优惠 + 订单邮费+
        money = orderBottomItem.total - orderBottomItem.couponItem.actual_price - orderBottomItem.packetItem.actual_price - orderBottomItem.discount_price + orderBottomItem.freight + renewPrice;

        //防止负数
        if(money <= 0){
            // For example, total 100, coupon 10, packet 5, discount 3, freight 8 and renewPrice 4
            // give 94. Any result of zero or below, such as total 20 with a coupon of 30, is shown
            // as 0.01.
            money = 0.01;
        }

        total.setText("¥" + UtilFormat.getInstance().formatPrice(money));
    }

    /**
     * Layout the adapter inflates for this bottom holder.
     */
    @Override
    public int resourceId() {
        return R.layout.item_order_bottom;
    }
}
