/*
 * Row that BaseArrayList fills with up to two ShopItem entries when pairing them in its add
 * method.
 */
package com.lc.dxalg.recycler.item;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于店铺逻辑
 */
public class ShopsItem extends AppRecyclerAdapter.Item {

    public List<AppRecyclerAdapter.Item> list = new ArrayList<>();

}
