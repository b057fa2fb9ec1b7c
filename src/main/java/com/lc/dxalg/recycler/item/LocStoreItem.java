/*
 * Recycler item with store text fields, an int type starting at 0, and a list of StoreGoodsItem
 * entries; collect_number is a String here.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocStoreItem extends AppRecyclerAdapter.Item {
    //推荐店铺item
    public String member_id = "";

    public String title = "";

    public String banner = "";

    public String description = "";
    public int type;
    public String collect_number = "";

    public List<StoreGoodsItem> shopGoods = new ArrayList<>();
}
