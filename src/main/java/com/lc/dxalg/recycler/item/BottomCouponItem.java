/*
 * Recycler item pairing a coupon id, empty by default, with a float price.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class BottomCouponItem extends AppRecyclerAdapter.Item {

    //优惠券细分

    public String coupon_id = "";

    public float coupon_price;
}
