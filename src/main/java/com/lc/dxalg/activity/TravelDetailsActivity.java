/*
 * Shows details for one travel item: reads the item id from the launching intent's "id" extra,
 * requests TravelDetailsGet, and puts the returned list into the adapter.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.TravelDeatilsAdapter;
import com.lc.dxalg.conn.TravelDetailsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class TravelDetailsActivity extends BaseActivity {

    public TravelDetailsGet.Info currentInfo;


    @BoundView(R.id.travel_detail_recycler_view)
    private RecyclerView recyclerView;
    private TravelDeatilsAdapter videoCenterAdapter;
    /**
     * Only onSuccess is overridden, so a failed request leaves the adapter empty.
     */
    private TravelDetailsGet travelDetailsGet = new TravelDetailsGet(new AsyCallBack<TravelDetailsGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, TravelDetailsGet.Info data) throws Exception {
            currentInfo = data;
            videoCenterAdapter.setList(data.list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_travel_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("旅游详情");

        recyclerView.setAdapter(videoCenterAdapter = new TravelDeatilsAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));
        // A missing "id" extra leaves id null, and the request is still sent.
        travelDetailsGet.id = getIntent().getStringExtra("id");
        travelDetailsGet.execute(context, true);
    }

}
