package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

/**
 * 同城列表筛选
 */
public class LocationScreenOneItem extends AppRecyclerAdapter.Item {

}
