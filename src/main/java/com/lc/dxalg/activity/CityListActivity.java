/*
 * Lists the cities of the province passed in the intent extra "AreaProvinceListGet.Info".
 * onAsyLayoutInit sets the title and area_id, then runs AreaCityListGet. Its success callback
 * fills the ListView and wires clicks that open AreaListActivity for the chosen city.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CityListAdapter;
import com.lc.dxalg.conn.AreaCityListGet;
import com.lc.dxalg.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;
import java.util.List;

public class CityListActivity extends BaseActivity{
    @BoundView(R.id.city_list_list_view)
    private ListView listView;

    /**
     * Infos are captured final so a click position indexes the same list the adapter shows.
     */
    private AreaCityListGet areaCityListGet = new AreaCityListGet(new AsyCallBack<List<AreaCityListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int type, final List<AreaCityListGet.Info> infos) throws Exception {
            listView.setAdapter(new CityListAdapter(context,infos));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AreaCityListGet.Info info = infos.get(position);
                    // setClass changes this activity's own intent, so the province extra travels
                    // on with the city info.
                    startActivity(getIntent().setClass(context, AreaListActivity.class).putExtra("AreaCityListGet.Info",(Serializable) info));
                }
            });
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_city_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The extra is required; without it, info is null and area_name throws.
        AreaProvinceListGet.Info info = (AreaProvinceListGet.Info)getIntent().getSerializableExtra("AreaProvinceListGet.Info");
        setTitleName(info.area_name);
        // area_id must be set before execute, since the request reads it.
        areaCityListGet.area_id = info.area_id;
        areaCityListGet.execute(this);
    }
}
