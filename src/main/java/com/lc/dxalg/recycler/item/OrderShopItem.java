/*
 * Serializable shop row of an AppCarAdapter cart. coupon_id starts as empty text, the float totals
 * start at 0, and the other Strings stay null until set.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

/**
 * 订单店铺
 */
public class OrderShopItem extends AppCarAdapter.ShopItem implements Serializable {
    public String coupon_id = "";

    public String phone;

    public String title;

    public String shop_id;

    public String shop_order_number;

    public float coupon_price;

    public float subtotal_discount_price;

    public float sum_goods_price;

}
