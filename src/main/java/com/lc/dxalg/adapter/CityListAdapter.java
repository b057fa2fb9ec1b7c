/*
 * Plain list adapter with one row per AreaCityListGet.Info, each row showing only that entry's
 * area_name in item_city_list; the rows set no click handling here, so acting on a choice is left
 * to whoever owns the list view.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.AreaCityListGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

import java.util.List;

public class CityListAdapter extends AppHolderAdapter<AreaCityListGet.Info, CityListAdapter.ViewHolder> {
    public CityListAdapter(Context context, List<AreaCityListGet.Info> list) {
        super(context, list);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<AreaCityListGet.Info> {

        @BoundView(R.id.item_city_list_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, AreaCityListGet.Info data) {
            name.setText(data.area_name);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_city_list;
        }

    }
}
