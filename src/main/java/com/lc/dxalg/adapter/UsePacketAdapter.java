/*
 * Recycler adapter for coupon entries, with CouponView registered as the only holder for
 * CouponItem rows.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class UsePacketAdapter extends AppRecyclerAdapter {

    public UsePacketAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }
}
