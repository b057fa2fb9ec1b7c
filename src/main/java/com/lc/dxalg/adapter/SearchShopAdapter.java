/*
 * Recycler adapter for shop search results. Its only row kind is FindShopNewItem, drawn by
 * FindShopNewView.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.lc.dxalg.recycler.view.FindShopNewView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class SearchShopAdapter extends AppRecyclerAdapter {

    public SearchShopAdapter(Context context) {
        super(context);
        addItemHolder(FindShopNewItem.class, FindShopNewView.class);
    }

}
