/*
 * Lists CouponItem rows through CouponView. type is adapter-wide public state that stays 0 until
 * setUnused stores a new value.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public class CouponAdapter  extends AppRecyclerAdapter {
    public int type;

    public CouponAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }

    public void setUnused(int unUsed) {
        type = unUsed;
    }
}
