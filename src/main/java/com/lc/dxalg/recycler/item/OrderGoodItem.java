/*
 * Serializable goods row of an AppCarAdapter cart. Like OrderBottomItem, it can only be built for
 * a given shop item, which is passed to the super constructor.
 */
package com.lc.dxalg.recycler.item;

import com.lc.dxalg.entity.GoodAttributeEntity;
import com.zcx.helper.adapter.AppCarAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单商品数据
 */
public class OrderGoodItem extends AppCarAdapter.GoodItem implements Serializable {

    /**
     * Attribute entries start as an empty list rather than null.
     */
    public List<GoodAttributeEntity> list = new ArrayList<>();

    public String id;

    /**
     * Holds its code as text, defaulting to "2", so comparisons must use string equals.
     */
    public String status = "2"; //0待付款
    //1待发货
    //2待收货--已发货
    //3.已完成
    //4.已评价
    // 14退款
    /**
     * 拆单原因
     */
    public String title;

    /**
     * 商品表id
     */
    public String goods_id;

    public String member_id;


    public String attr;

    public String thumb_img;

    /**
     * Prices here are floats, while rebate_percentage stays a String.
     */
    public float original_price; //原价

    /**
     * 订单的图片
     */
    public String order_thumb_img;

    public float discount_price;//降价

    public float total_discount_price;

    public String rebate_percentage;

    /**
     * Starts at 100, with is_vip at 2, matching GoodItem's defaults.
     */
    public int discount = 100;

    /**
     * 0.七天无理由
     * 1.无退换货
     * 2.7天无理由+无退换货
     */
    public String evaluate_status;
    /**
     * 物流编号
     */
    public String express_number;
    /**
     * 物流方式
     */
    public String express_value;

    public String charges;

    public String cart_id;

    public int is_vip = 2;

    public float goods_weight;

    public float freight;

    public OrderGoodItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }

    public int limited_status;
}
