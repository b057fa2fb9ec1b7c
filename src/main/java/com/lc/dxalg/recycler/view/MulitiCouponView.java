/*
 * Binds one CouponItem to a coupon row showing a check mark, formatted price, validity dates and a
 * rules panel that folds open and shut. Only when the adapter is a ShopCouponAdapter does it
 * colour the row by is_coupon_type and make a row tap act: type 0 coupons toggle selection, and
 * other types go to ShopCouponActivity's static callback, after which that activity is closed. Row
 * state lives on the item's isCheck and isShow fields. Each click handler flips one of them and
 * calls notifyDataSetChanged, so load redraws every row from those fields.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.ShopCouponActivity;
import com.lc.dxalg.adapter.ShopCouponAdapter;
import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilFormat;

//多选优惠券
public class MulitiCouponView extends AppRecyclerAdapter.ViewHolder<CouponItem> {

    @BoundView(R.id.item_couponhistory_bg)
    private View bg;
    @BoundView(R.id.item_couponhistory_unit)
    private TextView unit;
    @BoundView(R.id.item_couponhistory_money)
    private TextView money;
    @BoundView(R.id.item_couponhistory_title)
    private TextView title;
    @BoundView(R.id.item_couponhistory_state)
    private TextView state;
    @BoundView(R.id.item_couponhistory_time)
    private TextView time;
    @BoundView(R.id.item_couponhistory_content)
    private TextView content;
    @BoundView(R.id.item_couponhistory_arrow)
    private ImageView arrow;
    @BoundView(R.id.item_couponhistory_rule)
    private TextView rule;
    @BoundView(R.id.item_couponhistory_rule_layout)
    private View layout;

    @BoundView(R.id.check_view)
    private CheckView checkView;

    public MulitiCouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_coupon_history_02;
    }

    @Override
    public void load(int position, CouponItem item) {
        // Colouring, hiding the state label and the row tap handler are applied only for
        // ShopCouponAdapter; with any other adapter this bind sets none of them.
        if (adapter instanceof ShopCouponAdapter) {
            // Type 0 is red, 1 is green and 2 is yellow; any other value leaves the background and
            // text colours unchanged by this bind.
            if (item.is_coupon_type == 0) {
                bg.setBackgroundResource(R.mipmap.coupon_red_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_red));
                title.setTextColor(context.getResources().getColor(R.color.coupon_red));
                money.setTextColor(context.getResources().getColor(R.color.coupon_red));
            } else if (item.is_coupon_type == 1) {
                bg.setBackgroundResource(R.mipmap.coupon_green_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_green));
                title.setTextColor(context.getResources().getColor(R.color.coupon_green));
                money.setTextColor(context.getResources().getColor(R.color.coupon_green));
            } else if (item.is_coupon_type == 2) {
                bg.setBackgroundResource(R.mipmap.coupon_yellow_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                title.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                money.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
            }
            state.setVisibility(View.GONE);
            //点击优惠券
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Type 0 coupons can be picked together: the tap flips isCheck, and the
                        // full refresh redraws the check mark through checkView.setCheck in load.
                        if (item.is_coupon_type == 0) {
                            Log.e("itemView1", "多选");
                            item.isCheck = !item.isCheck;
                            adapter.notifyDataSetChanged();
                        } else {
                            // Other types pick one coupon and leave; when no callback is
                            // registered, the tap does nothing and the activity stays open.
                            if (ShopCouponActivity.OnShopCouponCallBack != null) {
                                ShopCouponActivity.OnShopCouponCallBack.onShopCoupon(item);
                                BaseApplication.INSTANCE.finishActivity(ShopCouponActivity.class);
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }

        // Set on every bind because holders are reused, so a recycled row must not keep another
        // coupon's check state.
        checkView.setCheck(item.isCheck);
        title.setText(item.title);
        money.setText(UtilFormat.getInstance().formatPrice(Float.valueOf(item.actual_price)));
        // Only when both times are "0" is the text 无限制 shown; with start "0" and end "2", the text
        // reads "0至2".
        if (item.start_time.equals("0") && item.end_time.equals("0")) {
            time.setText("无限制");
        } else {
            time.setText(item.start_time + "至" + item.end_time);
        }
        // The threshold shown here goes through formatPrice, so virtual_price must parse as a
        // float just like actual_price.
        content.setText("消费满" + UtilFormat.getInstance().formatPrice(Float.valueOf(item.virtual_price)) + "元使用");
        // The content text and the arrow both toggle the same isShow flag; the panel and arrow
        // icon below follow it after the refresh.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isShow = !item.isShow;
                adapter.notifyDataSetChanged();
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isShow = !item.isShow;
                adapter.notifyDataSetChanged();
            }
        });
        layout.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        arrow.setImageResource(item.isShow ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        // Unlike the content line, the rule text inserts the raw virtual_price string without
        // formatting.
        rule.setText("1,订单消费满" + item.virtual_price + "元使用(有特价商品的订单除外)\n2,不可叠加使用");

    }
}
