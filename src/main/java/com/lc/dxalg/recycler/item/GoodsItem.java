/*
 * Row that BaseArrayList fills with up to two GoodItem entries; a final row may hold only one.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于商品逻辑
 */
public class GoodsItem extends AppRecyclerAdapter.Item {

    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

}
