/*
 * Serializable recycler item for one goods record, so it can be put into an Intent or Bundle;
 * BaseArrayList pairs instances into GoodsItem rows.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodItem extends AppRecyclerAdapter.Item implements Serializable {

    public String status;

    public String id;

    /**
     * Starts at 2 until set; OrderGoodItem and OrderBottomItem use the same default.
     */
    public int is_vip = 2;

    //返点比例
    public String rebate_percentage = "0";

    public int discount = 100;

    public String title;

    public String price;

    /**
     * 销量
     */
    public String sale_number = "0";

    public String sale_price;

    public String recommend;

    public String attr;

    public String thumb_img;

    public String goods_id;

    public String create_time;

    public String parenTid;

    /**
     * 商品类型 01:普通；29:预售
     * 02: 限购，正品保护04,专柜，30到店自提，31到店核销
     */
    public String text_type;

    /**
     * Starts as an empty list, not null.
     */
    public List<String> impletionList = new ArrayList<>();
}
