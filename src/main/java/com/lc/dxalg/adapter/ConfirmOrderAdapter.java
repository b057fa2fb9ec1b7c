/*
 * Assembles the order confirmation list from five row types: consignee, shop, goods, bottom
 * summary and coupon. The constructor registers each with its own view class. The callback passed
 * in is stored in a public field, so the row views can reach it through the adapter.
 * OrderPublicItem is a serializable row holding pay type, shop total and balance.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.recycler.item.BottomCouponItem;
import com.lc.dxalg.recycler.item.OrderBottomItem;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.recycler.item.OrderShopItem;
import com.lc.dxalg.recycler.view.BottomCouponItemView;
import com.lc.dxalg.recycler.view.OrderBottomView;
import com.lc.dxalg.recycler.view.OrderConsigneeView;
import com.lc.dxalg.recycler.view.OrderGoodView;
import com.lc.dxalg.recycler.view.OrderShopView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class ConfirmOrderAdapter extends AppCarAdapter {
    public OnItemViewClickCallBack onItemClickCallBack;

    public ConfirmOrderAdapter(Context context, OnItemViewClickCallBack onItemClickCallBack) {
        super(context);
        // The callback is kept as given; this constructor does not check it for null.
        this.onItemClickCallBack = onItemClickCallBack;
        addItemHolder(OrderConsigneeItem.class, OrderConsigneeView.class);
        addItemHolder(OrderShopItem.class, OrderShopView.class);
        addItemHolder(OrderGoodItem.class, OrderGoodView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomView.class);
        addItemHolder(BottomCouponItem.class, BottomCouponItemView.class);
    }


    public static class OrderPublicItem extends AppRecyclerAdapter.Item implements Serializable {
        public int payType;
        public double shopTotal;
        public float balance;
    }
}
