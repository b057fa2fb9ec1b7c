/*
 * Lists AreaAreaListGet.Info entries by their area_name, in a holder-based adapter that takes its
 * list at construction.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.AreaAreaListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class AreaListAdapter extends AppHolderAdapter<AreaAreaListGet.Info, AreaListAdapter.ViewHolder> {


    public AreaListAdapter(Context context, List<AreaAreaListGet.Info> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaAreaListGet.Info> {

        @BoundView(R.id.item_area_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, AreaAreaListGet.Info item) {
            name.setText(item.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_area_list;
        }

    }
}
