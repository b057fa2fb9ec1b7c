/*
 * Recycler item whose times and counts (create_time, current_time, end_time, purchase_number,
 * number) are longs starting at 0, while prices and codes are Strings that stay null until set.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RushItem extends AppRecyclerAdapter.Item {

    public String parenTid;

    public String status; //返回有结束时间和开始时间 0乱七八糟  1 即将开始。 2 未开始

    public String id;

    /**
     * rush_string
     */
    public String goods_str;

    public String goods_id;

    public String title;

    public String thumb_img;

    /**
     * old_price and oldprice are two separate fields; setting one leaves the other unchanged.
     */
    public String old_price;

    public String price;

    public String sale_price;

    public String describe;

    public String sort;

    /**
     * 销量
     */
    public String sale_number;

    public String rush_id;

    public String state;

    public long create_time;

    //返点
    public String rebate_percentage;

    public long current_time;

    //购买次数
    public long purchase_number;

    //总数量
    public long number;

    //原价
    public String oldprice;

    public long end_time;
}
