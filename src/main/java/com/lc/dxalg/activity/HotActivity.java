/*
 * Fetches the hot market types once when the layout is ready and shows them in a three-column
 * grid.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotAdapter;
import com.lc.dxalg.conn.HotMarketMarketTypeGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class HotActivity extends BaseActivity {

    @BoundView(R.id.hot_recycler_view)
    private RecyclerView recyclerView;

    private HotAdapter adapter;

    private HotMarketMarketTypeGet hotMarketMarketTypeGet = new HotMarketMarketTypeGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {
        @Override
        public void onSuccess(String toast, int type, List<AppRecyclerAdapter.Item> items) throws Exception {
            // The adapter and grid manager are created only when data arrives, so the list has no
            // adapter until the first successful response. With a span count of 3, seven items
            // fill rows of 3, 3 and 1.
            recyclerView.setAdapter(adapter = new HotAdapter(context));
            recyclerView.setLayoutManager(adapter.gridLayoutManager(context, 3));
            adapter.setList(items);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热门市场");
        // There is no refresh or paging: this is the only request the screen sends.
        hotMarketMarketTypeGet.execute(this);
    }
}
