/*
 * Recycler item whose String fields stay null until set and whose goods list of VipGoodsItem
 * entries starts empty; status holds its codes as text, not as an int.
 */
package com.lc.dxalg.recycler.item;

import com.lc.dxalg.entity.VipGoodsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyGiftItem extends AppRecyclerAdapter.Item {

    //我的礼包
    public String card_order_id;

    public String member_id;

    public String card_id;

    public String card_order_number;

    public String price;

    /**
     * 0已支付
     * 1已发货
     * 2已完成
     */
    public String status;

    public String express_number;

    public String express_value;

    public String card_title;

    public String goods_id;

    public List<VipGoodsItem> goods = new ArrayList<>();
}
