/*
 * Recycler item for one coupon record, with public fields and no behaviour. id, title, content,
 * coupon_id and goods_id start as empty text, while start_time and end_time stay null until set.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponItem extends AppRecyclerAdapter.Item {

    //优惠券细分
    public boolean isShow;

    public String id = "";

    public String title = "";

    public String content = "";

    public float virtual_price;
    public float actual_price;

    public String coupon_id = "";

    public String start_time;
    public String end_time;

    /**
     * 1积分兑换
     * 0购物卡
     */
    public int is_coupon_type;

    /**
     * 0已使用
     * 1未使用
     */
    public int status;

    /**
     * 是否领取优惠券
     * 1已领取
     * 0未领取
     */
    public String receive_status;

    public String goods_id = "";
}
