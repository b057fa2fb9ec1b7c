/*
 * Loads one offline store's details using the "id" intent extra and shows the returned list
 * through OfflineStoreDeatilsAdapter.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.OfflineStoreDeatilsAdapter;
import com.lc.dxalg.conn.OfflineStoreDetailsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class OfflineStoreDetailsActivity extends BaseActivity {

    @BoundView(R.id.offlinestore_detail_recycler_view)
    private RecyclerView recyclerView;
    public OfflineStoreDetailsGet.Info currentInfo;

    private OfflineStoreDeatilsAdapter videoCenterAdapter;
    /**
     * Each response replaces the whole adapter list; there is no paging here.
     */
    private OfflineStoreDetailsGet travelDetailsGet = new OfflineStoreDetailsGet(new AsyCallBack<OfflineStoreDetailsGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, OfflineStoreDetailsGet.Info info) throws Exception {
            currentInfo = info;
            videoCenterAdapter.setList(info.list);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_offline_store_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("线下体验店");

        // The adapter is created before the request starts, because the success callback writes
        // into it.
        recyclerView.setAdapter(videoCenterAdapter = new OfflineStoreDeatilsAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));

        // getStringExtra returns null when the caller did not add "id".
        travelDetailsGet.id = getIntent().getStringExtra("id");
        travelDetailsGet.execute(context, true);
    }
}
