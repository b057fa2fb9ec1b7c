/*
 * Recycler item holding a GoodItem list, which starts empty, plus two String fields that start as
 * empty text.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewStoreGoodsListItem extends AppRecyclerAdapter.Item {

    //点击背景图的每个item数据
    public List<GoodItem> goodItemList = new ArrayList<>();
    public String back_ground_color="";
    public String type = "";  //0.是推       01 是表示商品

}
