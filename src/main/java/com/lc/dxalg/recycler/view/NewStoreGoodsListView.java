/*
 * Shows a store's goods in a two-column grid. The item's type picks the adapter: "4" uses
 * NewStore4GoodsItemdapter and leaves the background alone. "2" first sets the background from
 * back_ground_color, using new_store_green when the value is empty, and then uses
 * NewStore2GoodsItemdapter.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.NewStore2GoodsItemdapter;
import com.lc.dxalg.adapter.NewStore4GoodsItemdapter;
import com.lc.dxalg.recycler.item.NewStoreGoodsListItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Function:新版店铺商品列表
 */
public class NewStoreGoodsListView extends AppRecyclerAdapter.ViewHolder<NewStoreGoodsListItem> {


    @BoundView(R.id.item_newstore_goods_recyclerView)
    private RecyclerView recyclerView;

    public NewStoreGoodsListView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_new_stroe_goodslist_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, NewStoreGoodsListItem item) {
        // The two-column grid manager is set before the type check, so it is set even for a type
        // that gets no adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // type must not be null. Any value other than "4" or "2" leaves this load without an
        // adapter, so that call adds no goods.
        if (item.type.equals("4")) {
            NewStore4GoodsItemdapter newStore4GoodsItemdapter = new NewStore4GoodsItemdapter(context);
            newStore4GoodsItemdapter.addList(item.goodItemList);
            recyclerView.setAdapter(newStore4GoodsItemdapter);
        } else if(item.type.equals("2")){
            // Only type "2" changes the background, and the same parse rule applies: a non-empty
            // value such as "#33AA55" must be something Color.parseColor accepts.
            if (!item.back_ground_color.equals("")) {
                recyclerView.setBackgroundColor(Color.parseColor(item.back_ground_color));
            }else {
                recyclerView.setBackgroundColor(context.getResources().getColor(R.color.new_store_green));
            }
            NewStore2GoodsItemdapter newStore2GoodsItemdapter = new NewStore2GoodsItemdapter(context);
            newStore2GoodsItemdapter.addList(item.goodItemList);
            recyclerView.setAdapter(newStore2GoodsItemdapter);
        }
    }
}
