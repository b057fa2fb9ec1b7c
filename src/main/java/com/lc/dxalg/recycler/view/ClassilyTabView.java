/*
 * Wraps the custom ClassilyTabView widget in a list row and hands it the ClassilyTabItem to
 * render. Whether the widget offers its popup depends on which adapter owns the row.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class ClassilyTabView extends AppRecyclerAdapter.ViewHolder<ClassilyTabItem> {

    /**
     * Fully qualified because this holder shares the simple name ClassilyTabView with the widget
     * type.
     */
    @BoundView(R.id.find_shop_classily_tab)
    private com.lc.dxalg.view.ClassilyTabView classilyTabView;

    public ClassilyTabView(AppRecyclerAdapter adapter, Context context, View view) {
        super(adapter, context, view);
    }

    @Override
    public void load(int position, ClassilyTabItem item) {
        if (adapter instanceof HotTypeListAdapter)
            classilyTabView.showPopup(false);

        // The popup is enabled for any adapter except HotTypeListAdapter, where it stays off.
        classilyTabView.showPopup(!(adapter instanceof HotTypeListAdapter));

        classilyTabView.load(item);
    }

    @Override
    public int resourceId() {
        return R.layout.item_find_shop_classily;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
