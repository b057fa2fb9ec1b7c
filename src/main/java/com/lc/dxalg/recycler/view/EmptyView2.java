/*
 * Shows the fixed item_empty_text layout for an EmptyText entry; load binds nothing, so the row
 * looks the same whatever the item holds.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.EmptyText;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public  class EmptyView2 extends AppRecyclerAdapter.ViewHolder<EmptyText> {
    public EmptyView2(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, EmptyText item) {

    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_empty_text;
    }
}
