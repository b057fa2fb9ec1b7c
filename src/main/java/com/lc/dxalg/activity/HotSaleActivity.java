/*
 * Lists best-selling goods with pull-to-refresh and paging driven by the last response. Each
 * success stores its response in currentInfo. Refresh resets the request to page 1, and load-more
 * uses currentInfo to request the next page with type 1. Type 0 replaces the adapter's rows, and
 * any other type appends to them.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotSaleAdapter;
import com.lc.dxalg.conn.HotSaleHotListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class HotSaleActivity extends BaseActivity {

    @BoundView(R.id.hot_sale_recycler_view)
    private XRecyclerView recyclerView;

    private HotSaleAdapter hotSaleAdapter;

    /**
     * The last successful response; load-more reads its page fields to decide whether another page
     * exists.
     */
    private HotSaleHotListGet.Info currentInfo;

    private HotSaleHotListGet hotSaleHotListGet = new HotSaleHotListGet(new AsyCallBack<HotSaleHotListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, HotSaleHotListGet.Info info) throws Exception {
            currentInfo = info;
            if (type == 0) {
                hotSaleAdapter.setList(info.list);
            } else {
                hotSaleAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_sale);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热卖榜");
        recyclerView.setAdapter(hotSaleAdapter = new HotSaleAdapter(this));
        recyclerView.setLayoutManager(hotSaleAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                hotSaleHotListGet.page = 1;
                hotSaleHotListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // More pages remain only while total exceeds the rows covered so far. With total
                // 25, per_page 10 and current_page 2, 25 > 20, so page 3 is fetched. At page 3, 25
                // > 30 fails and only the spinners are stopped. Before any response arrives
                // currentInfo is null, so load-more just stops them.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    hotSaleHotListGet.page = currentInfo.current_page + 1;
                    hotSaleHotListGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        hotSaleHotListGet.execute(this);

    }


}
