/*
 * Lists stores with LocationStoreItemView rows plus an EmptyItemData placeholder, and keeps the
 * click callback given at construction.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.lc.dxalg.recycler.item.LocStoreItem;
import com.lc.dxalg.recycler.view.EmptyDataView;
import com.lc.dxalg.recycler.view.LocationStoreItemView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class LocationStoreAdapter extends AppRecyclerAdapter {

    /**
     * Public and assigned only in the constructor, so anything holding the adapter can reach it;
     * it is null if the caller passed null.
     */
    public OnItemViewClickCallBack onItemViewClickCallBack;

    public LocationStoreAdapter(Context context, OnItemViewClickCallBack onItemViewClickCallBack) {
        super(context);
        this.onItemViewClickCallBack = onItemViewClickCallBack;
        addItemHolder(LocStoreItem.class, LocationStoreItemView.class);
        addItemHolder(EmptyItemData.class, EmptyDataView.class);
    }
}
