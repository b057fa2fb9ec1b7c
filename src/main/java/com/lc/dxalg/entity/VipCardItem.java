/*
 * Serializable card record of mostly string fields, plus an int card_type, two boolean flags that
 * start false and a goods list.
 */
package com.lc.dxalg.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipCardItem implements Serializable {

    public String card_id = "";
    public String card_title;
    public String picUrl;
    public String discount;
    public String orgin_price;
    public String current_price;
    public int card_type;
    public String expire_time;
    public String instructions;
    public String limit_goods_list;

    public boolean isSelete;
    public boolean isVip;

    /**
     * The goods list starts empty, so iterating it before assignment needs no null check.
     */
    public List<VipGoodsItem> goods = new ArrayList<>();
}
