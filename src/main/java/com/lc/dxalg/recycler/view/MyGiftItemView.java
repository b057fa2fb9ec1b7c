/*
 * Binds one gift package card. The title is card_title followed by a fixed suffix, and the status
 * field decides the labels and which actions show. The package's goods are listed in a vertical
 * nested RecyclerView backed by a new GiftGoodsAdapter. Button taps are not handled here. They are
 * forwarded with the position, an action string and the item to onItemClickCallBack of the owning
 * adapter. That adapter must therefore be a MyGiftListAdapter with its callback set, or a tap
 * throws.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GiftGoodsAdapter;
import com.lc.dxalg.adapter.MyGiftListAdapter;
import com.lc.dxalg.recycler.item.MyGiftItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

/**
 * Function:我的礼包
 */
public class MyGiftItemView extends AppRecyclerAdapter.ViewHolder<MyGiftItem> {

    @BoundView(R.id.item_gift_status_tv)
    private TextView statusTv;
    @BoundView(R.id.item_gift_title_tv)
    private TextView titleTv;
    @BoundView(R.id.gift_take_tv)
    private TextView takeTv;
    @BoundView(R.id.gift_logistics_tv)
    private TextView logisticsTv;
    @BoundView(R.id.goods_recyclerView)
    private RecyclerView recyclerView;

    public MyGiftItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_my_gift_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final MyGiftItem item) {
        titleTv.setText(item.card_title + "福利");
        // status must not be null. Only "1" gives the awaiting-shipment state, and any other
        // value, for example "3", gets the shipped labels and shows the logistics button.
        if (item.status.equals("1")) {
            statusTv.setText("待发货");
            takeTv.setText("修改地址");
            logisticsTv.setVisibility(View.GONE);
            takeTv.setVisibility(View.VISIBLE);
        } else {
            takeTv.setText("确认收货");
            statusTv.setText("已发货");
            logisticsTv.setVisibility(View.VISIBLE);
            takeTv.setVisibility(View.VISIBLE);
        }
        // A new layout manager and goods adapter are built on every load, so the nested list
        // always reflects this item's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        GiftGoodsAdapter goodsAdapter = new GiftGoodsAdapter(context);
        goodsAdapter.setList(item.goods);
        recyclerView.setAdapter(goodsAdapter);
        // The action strings are passed to the callback unchanged, so editing their text changes
        // what the callback receives.
        takeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is checked again at click time. "1" sends the change-address action and
                // "2" sends confirm-receipt, while any other status shows the button but sends
                // nothing.
                if (item.status.equals("1")) {
                    ((MyGiftListAdapter) adapter).onItemClickCallBack.onItemViewClickCallBack(position, "修改地址", item);
                } else if (item.status.equals("2")) {
                    ((MyGiftListAdapter) adapter).onItemClickCallBack.onItemViewClickCallBack(position, "确认收货", item);
                }
            }
        });
        logisticsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyGiftListAdapter) adapter).onItemClickCallBack.onItemViewClickCallBack(position, "查看物流", item);
            }
        });
    }
}
