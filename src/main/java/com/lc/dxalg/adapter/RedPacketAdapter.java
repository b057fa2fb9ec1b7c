/*
 * Shows coupon rows by registering CouponItem with CouponView. setUnused stores its argument in
 * the public type field, which starts at 0.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class RedPacketAdapter extends AppRecyclerAdapter {
    public RedPacketAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }

    public int type;

    public void setUnused(int type) {
        this.type = type;
    }

}
