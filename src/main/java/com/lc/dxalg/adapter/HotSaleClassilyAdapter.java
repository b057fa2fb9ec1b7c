/*
 * Lists GoodItem entries drawn by GoodView and carries a public integer type, 0 by default, that
 * callers change through setType.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.recycler.view.GoodView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class HotSaleClassilyAdapter extends AppRecyclerAdapter {

    public int type = 0;

    public HotSaleClassilyAdapter(Context context) {
        super(context);
        addItemHolder(GoodItem.class, GoodView.class);
    }

    public void setType(int type) {
        this.type = type;
    }
}
