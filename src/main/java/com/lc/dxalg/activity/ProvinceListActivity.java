/*
 * Loads the province list once the layout is ready, shows it in a ListView, and opens
 * CityListActivity for the tapped province. The tapped Info is passed whole as a Serializable
 * extra. The click listener is set only after the list arrives.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ProvineceListAdapter;
import com.lc.dxalg.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.io.Serializable;
import java.util.List;

public class ProvinceListActivity extends BaseActivity {
    @BoundView(R.id.province_list_list_view)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_province_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择省");
        areaProvinceListGet.execute(this);
    }

    private AreaProvinceListGet areaProvinceListGet = new AreaProvinceListGet(new AsyCallBack<List<AreaProvinceListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int what, final List<AreaProvinceListGet.Info> infos) throws Exception {
            listView.setAdapter(new ProvineceListAdapter(context, infos));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast requires AreaProvinceListGet.Info to be Serializable at runtime.
                    // The position indexes infos directly because the adapter is built on that
                    // same list.
                    startActivity(new Intent(context, CityListActivity.class).putExtra("AreaProvinceListGet.Info", (Serializable) infos.get(position)));
                }
            });
        }
    });
}
