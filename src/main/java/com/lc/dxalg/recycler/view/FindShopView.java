/*
 * Hosts a vertical nested list. Each bind hands the item's list to a new HomeFindShopItemAdapter
 * and attaches it with a new vertical LinearLayoutManager.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeFindShopItemAdapter;
import com.lc.dxalg.recycler.item.FindShopItme;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class FindShopView extends AppRecyclerAdapter.ViewHolder<FindShopItme> {

    @BoundView(R.id.home_findshop_recycler_view)
    private RecyclerView recyclerView;

    public FindShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, FindShopItme item) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        HomeFindShopItemAdapter adapter = new HomeFindShopItemAdapter(context);
        // setList is called before setAdapter, so the adapter already holds this item's entries
        // when the RecyclerView lays out its rows.
        adapter.setList(item.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_findshop;
    }
}
