/*
 * Binds one store row. Its title and description are shown, and a tap on the title area opens
 * LocationShopDetailsActivity with the store's member_id. Below them, a horizontal nested
 * RecyclerView lists the store's goods through a LocStoreGoodsItemAdapter. When the store has no
 * goods, that adapter instead holds one EmptyItemData placeholder with a text message and no
 * image.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.LocationShopDetailsActivity;
import com.lc.dxalg.adapter.LocStoreGoodsItemAdapter;
import com.lc.dxalg.recycler.item.EmptyItemData;
import com.lc.dxalg.recycler.item.LocStoreItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Function:区域组件店铺ViewHolder
 */
public class LocationStoreItemView extends AppRecyclerAdapter.ViewHolder<LocStoreItem> {

    @BoundView(R.id.store_title_tv)
    private TextView titleTv;
    @BoundView(R.id.store_describe_tv)
    private TextView describeTv;
    @BoundView(R.id.store_title_layout)
    private LinearLayout titleLayout;
    @BoundView(R.id.store_good_list)
    private RecyclerView recyclerView;

    public LocationStoreItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final LocStoreItem item) {
        titleTv.setText(item.title);
        describeTv.setText(item.description);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationShopDetailsActivity.StartActivity(context, item.member_id);
            }
        });
        // A new layout manager and adapter are built on every load, so the nested list's scroll
        // position and contents from an earlier bind are not carried over.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LocStoreGoodsItemAdapter adapter = new LocStoreGoodsItemAdapter(context);
        // shopGoods must not be null. With 0 goods the nested list shows the single placeholder,
        // and with 3 goods it shows 3 cells.
        if (item.shopGoods.size()==0){
            adapter.clear();
            EmptyItemData emptyItemData = new EmptyItemData();
            emptyItemData.isShowImg = false;
            emptyItemData.emptyMessage = "该店铺暂无商品上架哦~";
            adapter.addItem(emptyItemData);
        }else {
            adapter.setList(item.shopGoods);
        }
        // The layout manager is attached before the adapter, so the horizontal orientation is in
        // place when the adapter's items are laid out.
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int resourceId() {
        return R.layout.item_location_store_view;
    }
}
