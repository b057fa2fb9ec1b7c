/*
 * Shows goods with two row kinds, GoodsItem drawn by GoodsView and GoodItem drawn by GoodView.
 * Both are held in the BaseArrayList that types this adapter's list.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.GoodView;
import com.lc.dxalg.recycler.view.GoodsView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopClassilyGoodAdapter extends AppRecyclerAdapter<BaseArrayList> {

    public ShopClassilyGoodAdapter(Context context) {
        super(context);
        addItemHolder(GoodsItem.class, GoodsView.class);
        addItemHolder(GoodItem.class, GoodView.class);
    }

}
