/*
 * Registers two goods row kinds for a list backed by a BaseArrayList: GoodItem drawn by GoodView
 * and GoodsItem drawn by GoodsView; it adds no other behavior.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.GoodView;
import com.lc.dxalg.recycler.view.GoodsView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class GoodListAdapter extends AppRecyclerAdapter<BaseArrayList> {

    public GoodListAdapter(Context context) {
        super(context);
        {
            addItemHolder(GoodItem.class, GoodView.class);
            addItemHolder(GoodsItem.class, GoodsView.class);
        }
    }
}
