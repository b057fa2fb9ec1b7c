/*
 * Second-level category list whose rows render with ClassilyTwoView; subclasses supply
 * onItemCallBack to act on a chosen category.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.view.ClassilyTwoView;
import com.zcx.helper.adapter.AppRecyclerAdapter;

public abstract class ClassilyTwoAdapter extends AppRecyclerAdapter
{
    public ClassilyTwoAdapter( Context context ) {
        super(context);

        addItemHolder(ClassilyItem.class,ClassilyTwoView.class);
    }

    public abstract void onItemCallBack(ClassilyItem classilyItem);
}
