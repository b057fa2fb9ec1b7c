/*
 * Same fields as ShopRecommendGoodsItem plus describe and back_ground_color, which starts with the
 * same text as in NewRecommenTitleItem. The other Strings are null until set, and postion starts
 * at 0.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

public class NewStoreRecommendGoodsItem extends AppRecyclerAdapter.Item {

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


    public String back_ground_color = "#c5e136";

    public String describe;

    public int postion;
}
