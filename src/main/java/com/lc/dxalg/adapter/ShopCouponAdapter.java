/*
 * Recycler adapter whose single row kind, CouponItem, is drawn by CouponView.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class ShopCouponAdapter extends AppRecyclerAdapter {

    public ShopCouponAdapter(Context context) {
        super(context);

        addItemHolder(CouponItem.class, CouponView.class);
    }

}
