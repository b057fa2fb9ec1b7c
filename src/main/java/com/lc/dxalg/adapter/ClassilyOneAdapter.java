/*
 * Drives the first-level category list, with rows rendered by ClassilyOneView, and after a refresh
 * scrolls the selected category into view; subclasses decide what a chosen record does.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.view.ClassilyOneView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.util.UtilAsyHandler;

/**
 *  一级分类
 */
public abstract class ClassilyOneAdapter extends AppRecyclerAdapter
{
    public ClassilyOneAdapter( Context context )
    {
        super(context);

        addItemHolder(ClassilyItem.class,ClassilyOneView.class);
    }

    /**
     * Finds the first item with isSelect after a 100 ms pause and scrolls it to the top with zero
     * offset; with items A, B (selected) and C it scrolls to 1. If nothing is selected or the
     * sleep is interrupted, the result is -1. Every item must be a ClassilyItem and layoutManager
     * a LinearLayoutManager, or the casts throw.
     */
    public void notifyChanged(){
        notifyDataSetChanged();
        new UtilAsyHandler<Integer>() {
            @Override
            protected Integer doHandler() {
                try {
                    Thread.sleep(100);
                    for (int i = 0; i < getItemCount(); i++) {
                        if (((ClassilyItem) getList().get(i)).isSelect)
                            return i;
                    }
                }catch (InterruptedException e){}

                return -1;
            }

            @Override
            protected void doComplete(Integer integer) {
                ((LinearLayoutManager)layoutManager).scrollToPositionWithOffset(integer,0);
                Log.e("ClassilyOneAdapter: ","integer:"+integer);
            }
        };
    }

    public abstract void onItemCallBack(ClassilyItem record);

}
