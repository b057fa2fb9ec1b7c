/*
 * List adapter for the category tab popup: each row shows the title of a recycler.item
 * ClassilyItem in item_classily_tab_popup. It handles no clicks itself, so acting on a chosen row
 * is left to the list's owner.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class ClassilyTabPopupAdapter extends AppHolderAdapter<ClassilyItem, ClassilyTabPopupAdapter.ViewHolder>
{
    public ClassilyTabPopupAdapter( Context context )
    {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<ClassilyItem>
    {
        @BoundView(R.id.classily_tab_popup_title)
        private TextView title;

        protected ViewHolder( AppHolderAdapter adapter )
        {
            super(adapter);
        }

        @Override
        protected void load( Context context, int position, View convertView, ClassilyItem data )
        {
            title.setText(data.title);
        }

        @Override
        protected int resourceId()
        {
            return R.layout.item_classily_tab_popup;
        }
    }
}
