/*
 * Binds one coupon or red-packet card, styled and wired by which adapter owns the row. The
 * shop-coupon and use-packet lists return the picked item through a static activity callback and
 * close that activity. The card-coupon list lets a logged-in user claim an unclaimed coupon
 * through the adapter's shared request, and the coupon and red-packet lists style the card by
 * their type tab. After that branch, load fills the shared fields: title, price, validity,
 * spending threshold and a collapsible rule panel whose open state is the item's isShow flag.
 * setUnusedCoupon, setNoUnusedCoupon and setHistoryCoupon hold the styling shared by those tabs.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.CouponActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewTogooActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopCouponActivity;
import com.lc.dxalg.activity.TogooActivity;
import com.lc.dxalg.activity.UsePacketActivity;
import com.lc.dxalg.adapter.CardCouponAdapter;
import com.lc.dxalg.adapter.CouponAdapter;
import com.lc.dxalg.adapter.RedPacketAdapter;
import com.lc.dxalg.adapter.ShopCouponAdapter;
import com.lc.dxalg.adapter.UsePacketAdapter;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.eventbus.CopyCouponDataEvent;
import com.lc.dxalg.recycler.item.CouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilFormat;

public class CouponView extends AppRecyclerAdapter.ViewHolder<CouponItem> {

    @BoundView(R.id.item_couponhistory_bg)
    private View bg;
    @BoundView(R.id.item_couponhistory_unit)
    private TextView unit;
    @BoundView(R.id.item_couponhistory_title)
    private TextView title;
    @BoundView(R.id.item_couponhistory_money)
    private TextView money;
    @BoundView(R.id.item_couponhistory_state)
    private TextView state;
    @BoundView(R.id.item_couponhistory_time)
    private TextView time;
    /**
     * Rule panel, shown or hidden from couponItem.isShow on every bind.
     */
    @BoundView(R.id.item_couponhistory_rule_layout)
    private View layout;
    @BoundView(R.id.item_couponhistory_rule)
    private TextView rule;
    /**
     * Tapping this arrow or the content line below toggles the rule panel.
     */
    @BoundView(R.id.item_couponhistory_arrow)
    private ImageView arrow;
    @BoundView(R.id.item_couponhistory_content)
    private TextView content;

    public CouponView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }


    /**
     * The adapter checks run in order and at most one branch applies. A row in any other adapter
     * goes straight to the shared text fields below and keeps whatever colors the view already
     * had.
     */
    @Override
    public void load(int position, final CouponItem couponItem) {
        if (adapter instanceof ShopCouponAdapter) {
            // is_coupon_type 0, 1 and 2 pick red, green and yellow. Any other value leaves the
            // background and colors as they were.
            if (couponItem.is_coupon_type == 0) {
                bg.setBackgroundResource(R.mipmap.coupon_red_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_red));
                title.setTextColor(context.getResources().getColor(R.color.coupon_red));
                money.setTextColor(context.getResources().getColor(R.color.coupon_red));
            } else if (couponItem.is_coupon_type == 1) {
                bg.setBackgroundResource(R.mipmap.coupon_green_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_green));
                title.setTextColor(context.getResources().getColor(R.color.coupon_green));
                money.setTextColor(context.getResources().getColor(R.color.coupon_green));
            } else if (couponItem.is_coupon_type == 2) {
                bg.setBackgroundResource(R.mipmap.coupon_yellow_bg);
                unit.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                title.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                money.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
            }
            // In this list the state button is removed (GONE), and tapping the whole card picks
            // the coupon instead.
            state.setVisibility(View.GONE);
            // Hands the coupon to ShopCouponActivity's static callback, then asks the application
            // to finish that activity. Any exception is swallowed and skips the finish, for
            // example a NullPointerException when no callback is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShopCouponActivity.OnShopCouponCallBack.onShopCoupon(couponItem);
                        BaseApplication.INSTANCE.finishActivity(ShopCouponActivity.class);
                    } catch (Exception e) {
                    }
                }
            });
        } else if (adapter instanceof CardCouponAdapter) {
            // receive_status must not be null. A received coupon is greyed out with the received
            // badge, and this branch clears the click listener.
            if (couponItem.receive_status.equals("1")) {//已领取
                setNoUnusedCoupon(R.mipmap.coupon_history_received);
                itemView.setOnClickListener(null);
            } else {
                // These type colors are replaced at once by setUnusedCoupon below, which sets
                // coupon_history_bg_on and main_color for every text.
                if (couponItem.is_coupon_type == 0) {
                    bg.setBackgroundResource(R.mipmap.coupon_red_bg);
                    unit.setTextColor(context.getResources().getColor(R.color.coupon_red));
                    title.setTextColor(context.getResources().getColor(R.color.coupon_red));
                    money.setTextColor(context.getResources().getColor(R.color.coupon_red));
                } else if (couponItem.is_coupon_type == 1) {
                    bg.setBackgroundResource(R.mipmap.coupon_green_bg);
                    unit.setTextColor(context.getResources().getColor(R.color.coupon_green));
                    title.setTextColor(context.getResources().getColor(R.color.coupon_green));
                    money.setTextColor(context.getResources().getColor(R.color.coupon_green));
                } else if (couponItem.is_coupon_type == 2) {
                    bg.setBackgroundResource(R.mipmap.coupon_yellow_bg);
                    unit.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                    title.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                    money.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                }
                // hideState true makes the state button INVISIBLE, so it keeps its space but shows
                // nothing.
                setUnusedCoupon(true, context.getResources().getColor(R.color.main_color), R.mipmap.coupon_history_bg_on, couponItem);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Claiming requires login: the request is filled only in the login
                        // callback, which supplies user_id.
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String user_id) {
                                // The request object belongs to the adapter and is shared by all
                                // rows, so each tap overwrites user_id and coupon_id before
                                // execute. The claim uses couponItem.id, while the use button
                                // further down sends coupon_id.
                                CouponGetCouponGet couponGetCouponGet = ((CardCouponAdapter) adapter).couponGetCouponGet;
                                couponGetCouponGet.user_id = user_id;
                                couponGetCouponGet.coupon_id = couponItem.id;
                                couponGetCouponGet.execute(context, couponItem);
                            }
                        });
                    }
                });
            }
        } else if (adapter instanceof CouponAdapter) {
            // The adapter's type picks the tab. 0 keeps the type color and a visible use button, 1
            // greys the card on coupon_history_bg, and 2 greys it on the stale background. Any
            // other value changes nothing.
            switch (((CouponAdapter) adapter).type) {
                case 0://未使用
                    if (couponItem.is_coupon_type == 0) {
                        bg.setBackgroundResource(R.mipmap.coupon_red_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        // Passing the same color and background again also colors the state
                        // button, shows it and attaches its use handler.
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_red), R.mipmap.coupon_red_bg, couponItem);
                    } else if (couponItem.is_coupon_type == 1) {
                        bg.setBackgroundResource(R.mipmap.coupon_green_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_green), R.mipmap.coupon_green_bg, couponItem);
                    } else if (couponItem.is_coupon_type == 2) {
                        bg.setBackgroundResource(R.mipmap.coupon_yellow_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_yellow), R.mipmap.coupon_yellow_bg, couponItem);
                    }
                    break;
                case 1://已使用
                    setNoUnusedCoupon(R.mipmap.coupon_history_bg);
                    break;
                case 2://已过期
                    setHistoryCoupon();
                    break;
            }
        } else if (adapter instanceof UsePacketAdapter) {
            // Red packets in this list have one fixed main_color look with the state button
            // removed. Tapping the card returns the item the same way the shop-coupon list does.
            bg.setBackgroundResource(R.mipmap.redpocket_history_on);
            unit.setTextColor(context.getResources().getColor(R.color.main_color));
            state.setVisibility(View.GONE);
            title.setTextColor(context.getResources().getColor(R.color.main_color));
            money.setTextColor(context.getResources().getColor(R.color.main_color));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        UsePacketActivity.OnUsePacketCallBack.onUsePacket(couponItem);
                        BaseApplication.INSTANCE.finishActivity(UsePacketActivity.class);
                    } catch (Exception e) {
                    }
                }
            });
        } else if (adapter instanceof RedPacketAdapter) {
            // Same tab rules as the coupon list above, read from RedPacketAdapter.type.
            switch (((RedPacketAdapter) adapter).type) {
                case 0://未使用
                    if (couponItem.is_coupon_type == 0) {
                        bg.setBackgroundResource(R.mipmap.coupon_red_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_red));
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_red), R.mipmap.coupon_red_bg, couponItem);
                    } else if (couponItem.is_coupon_type == 1) {
                        bg.setBackgroundResource(R.mipmap.coupon_green_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_green));
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_green), R.mipmap.coupon_green_bg, couponItem);
                    } else if (couponItem.is_coupon_type == 2) {
                        bg.setBackgroundResource(R.mipmap.coupon_yellow_bg);
                        unit.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        title.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        money.setTextColor(context.getResources().getColor(R.color.coupon_yellow));
                        setUnusedCoupon(false, context.getResources().getColor(R.color.coupon_yellow), R.mipmap.coupon_yellow_bg, couponItem);
                    }
                    break;

                case 1://已使用
                    setNoUnusedCoupon(R.mipmap.coupon_history_bg);
                    break;
                case 2://已过期
                    setHistoryCoupon();
                    break;
            }
        }

        title.setText(couponItem.title);
        // actual_price is a string parsed with Float.valueOf. A null value throws
        // NullPointerException and a non-numeric one throws NumberFormatException, which ends the
        // bind.
        money.setText(UtilFormat.getInstance().formatPrice(Float.valueOf(couponItem.actual_price)));

        // Only when both times are "0" does the card read 无限制. A start_time of "0" with a real
        // end_time still takes the joined form and shows 0至 followed by the end.
        if (couponItem.start_time.equals("0") && couponItem.end_time.equals("0")) {
            time.setText("无限制");
        } else {
            time.setText(couponItem.start_time + "至" + couponItem.end_time);
        }

        // The threshold line uses the formatted virtual_price, while the rule text at the end
        // inserts the raw string.
        content.setText("消费满" + UtilFormat.getInstance().formatPrice(Float.valueOf(couponItem.virtual_price)) + "元使用");

        // The content line and the arrow both flip isShow on the item and redraw the whole list.
        // Because the flag lives on the item, a view rebound to it shows the same panel state.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponItem.isShow = !couponItem.isShow;
                adapter.notifyDataSetChanged();
            }
        });

        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponItem.isShow = !couponItem.isShow;
                adapter.notifyDataSetChanged();
            }
        });

        // Panel visibility and arrow direction are read from isShow on each bind, so a toggle
        // shows only after the notify rebinds the row.
        layout.setVisibility(couponItem.isShow ? View.VISIBLE : View.GONE);

        arrow.setImageResource(couponItem.isShow ? R.mipmap.arrow_up : R.mipmap.arrow_down);

        rule.setText("1,订单消费满" + couponItem.virtual_price + "元使用(有特价商品的订单除外)\n2,不可叠加使用");
    }

    /**
     * Shared styling for a usable coupon: colors the background and all four texts, then either
     * hides the state button with INVISIBLE or shows it wired to use the coupon. With hideState
     * true, a listener set on state by an earlier bind stays in place.
     */
    public void setUnusedCoupon(boolean hideState, int color, int drawId, final CouponItem couponItem) {
        bg.setBackgroundResource(drawId);
        unit.setTextColor(color);
        title.setTextColor(color);
        money.setTextColor(color);
        state.setTextColor(color);
        if (hideState) {
            state.setVisibility(View.INVISIBLE);
        } else {
            state.setVisibility(View.VISIBLE);
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // goods_id counts as missing when it is empty or the literal string "null". A
                    // present id builds a CopyCouponDataEvent from coupon_id and actual_price,
                    // asks the application to finish CouponActivity, TogooActivity and
                    // NewTogooActivity, and opens that goods page with the event.
                    if (!TextUtils.isEmpty(couponItem.goods_id) && !couponItem.goods_id.equals("null")) {
                        CopyCouponDataEvent event = new CopyCouponDataEvent();
                        event.id = couponItem.coupon_id;
                        event.price = couponItem.actual_price;
                        BaseApplication.INSTANCE.finishActivity(CouponActivity.class, TogooActivity.class, NewTogooActivity.class);
                        NormalGoodDetailsActivity.StartActivity(context, couponItem.goods_id, event);
                    } else {
                        // Without a goods id, the tap asks the callback registered for
                        // NavigationActivity to go home. A missing callback or one of the wrong
                        // type throws, and the exception is swallowed.
                        try {
                            ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class))
                                    .onHome();
                        } catch (Exception e) {
                        }
                    }
                    // Runs after either branch.
                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                }
            });
        }
    }

    /**
     * Greys a used or received card on the given background and hides the state button. It leaves
     * the listener on state untouched.
     */
    public void setNoUnusedCoupon(int drawId) {
        bg.setBackgroundResource(drawId);
        unit.setTextColor(context.getResources().getColor(R.color.text_gray));
        title.setTextColor(context.getResources().getColor(R.color.text_gray));
        money.setTextColor(context.getResources().getColor(R.color.text_gray));
        state.setVisibility(View.INVISIBLE);
    }

    /**
     * Same greying as setNoUnusedCoupon, but always on the stale background; the coupon and
     * red-packet lists use it for their expired tab.
     */
    public void setHistoryCoupon() {
        bg.setBackgroundResource(R.mipmap.coupon_history_stale);
        unit.setTextColor(context.getResources().getColor(R.color.text_gray));
        title.setTextColor(context.getResources().getColor(R.color.text_gray));
        money.setTextColor(context.getResources().getColor(R.color.text_gray));
        state.setVisibility(View.INVISIBLE);
    }

    @Override
    public int resourceId() {
        return R.layout.item_coupon_history;
    }
}
