/*
 * Lists GoodsItem rows through DzjyGoodView, with the adapter typed on BaseArrayList as its list
 * class.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.recycler.item.GoodsItem;
import com.lc.dxalg.recycler.view.DzjyGoodView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class DzjyAdapter extends AppRecyclerAdapter<BaseArrayList> {


    public DzjyAdapter(Context context) {
        super(context);
        addItemHolder(GoodsItem.class, DzjyGoodView.class);
    }
}
