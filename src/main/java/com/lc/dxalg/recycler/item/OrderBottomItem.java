/*
 * Serializable bottom row of an AppCarAdapter cart, built for a given shop item through the super
 * constructor.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;

/**
 * 所有商品总结及下单数据
 */
public class OrderBottomItem extends AppCarAdapter.BottomItem implements Serializable {

    /**
     * Both coupon slots start as fresh CouponItem objects, so neither is null unless reassigned.
     */
    public CouponItem couponItem = new CouponItem();

    public CouponItem packetItem = new CouponItem();

    public boolean isPrivilege = true;

    public String message = "";

    public String goods_id = "";

    public float discount_price;
    public float renew_price;

    public int discount;

    public float total_discount_price;

    public OrderBottomItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }

    public int is_vip = 2;

    public float goods_weight;

    //    物流方式 0.基础物流  1.顺丰物流
    public int freight_type;

    public float freight;
}
