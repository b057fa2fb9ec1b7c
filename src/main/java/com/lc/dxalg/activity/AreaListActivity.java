/*
 * The third step of region picking: lists the areas of the city passed in the intent and reports
 * the one the user taps. The launching screen must supply both the AreaCityListGet.Info and
 * AreaProvinceListGet.Info extras; the city gives the title and the area_id to query. On a tap,
 * the province, city and area are sent to whichever of the AddEditAddressActivity and
 * AddAddressLocationActivity callbacks is registered. Then all three picker screens are closed.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.AreaListAdapter;
import com.lc.dxalg.conn.AreaAreaListGet;
import com.lc.dxalg.conn.AreaCityListGet;
import com.lc.dxalg.conn.AreaProvinceListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 区域列表
 */
public class AreaListActivity extends BaseActivity{

    @BoundView(R.id.area_list_list_view)
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_area_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        AreaCityListGet.Info cityInfo = (AreaCityListGet.Info) getIntent().getSerializableExtra("AreaCityListGet.Info");
        setTitleName(cityInfo.area_name);

        // The city's area_id is the parent whose areas are fetched.
        areaAreaListGet.area_id = cityInfo.area_id;
        areaAreaListGet.execute(this);

    }

    private AreaAreaListGet areaAreaListGet = new AreaAreaListGet(new AsyCallBack<List<AreaAreaListGet.Info>>() {
        @Override
        public void onSuccess(String toast, int type, List<AreaAreaListGet.Info> list) throws Exception {
            listView.setAdapter(new AreaListAdapter(context, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each target is tried separately, so a missing callback for one screen only
                    // prints a stack trace, and the other screen is still notified.
                    try {
                        ((AddEditAddressActivity.CallBack) getAppCallBack(AddEditAddressActivity.class)).onArea((AreaProvinceListGet.Info) getIntent().getSerializableExtra("AreaProvinceListGet.Info"),
                                (AreaCityListGet.Info) getIntent().getSerializableExtra("AreaCityListGet.Info"), list.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        ((AddAddressLocationActivity.CallBack) getAppCallBack(AddAddressLocationActivity.class)).onArea((AreaProvinceListGet.Info) getIntent().getSerializableExtra("AreaProvinceListGet.Info"),
                                (AreaCityListGet.Info) getIntent().getSerializableExtra("AreaCityListGet.Info"), list.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after both notifications and closes this screen together with the city
                    // and province pickers.
                    BaseApplication.INSTANCE.finishActivity(AreaListActivity.class, CityListActivity.class,
                            ProvinceListActivity.class);
                }
            });
        }
    });

}
