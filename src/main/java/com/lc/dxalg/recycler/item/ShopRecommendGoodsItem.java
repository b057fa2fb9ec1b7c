/*
 * Recycler item of String goods fields, null until set, plus an int postion starting at 0.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopRecommendGoodsItem extends AppRecyclerAdapter.Item {

    public String goods_id;

    public String shop_recommend;

    public String title;

    public String price;

    /**
     * 销量
     */
    public String sale_number;

    public String thumb_img;

    public String tj_img;

    public String rebate_percentage;

    public int postion;
}
