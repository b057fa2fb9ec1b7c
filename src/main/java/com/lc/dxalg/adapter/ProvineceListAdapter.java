/*
 * Fills a list of province rows from AreaProvinceListGet.Info records. Each row shows its record's
 * area_name in a single text view, and the holder is inflated from item_provinece_list.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.AreaProvinceListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class ProvineceListAdapter extends AppHolderAdapter<AreaProvinceListGet.Info,ProvineceListAdapter.ViewHolder> {

    public ProvineceListAdapter(Context context, List<AreaProvinceListGet.Info> items) {
        super(context, items);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaProvinceListGet.Info>{

        @BoundView(R.id.item_provinece_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter<AreaProvinceListGet.Info, ?> adapter) {
            super(adapter);
        }

        /**
         * load is called with the record at each row's position and sets only the name. item must
         * not be null.
         */
        @Override
        protected void load(Context context, int position, View convertView, AreaProvinceListGet.Info item) {
            name.setText(item.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_provinece_list;
        }
    }
}
