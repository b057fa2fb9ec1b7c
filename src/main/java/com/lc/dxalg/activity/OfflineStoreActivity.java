/*
 * Shows a paged list of offline stores in an XRecyclerView with pull-to-refresh and load-more, and
 * swaps in an empty view when a replacement load returns no items. A single OfflineStoreGet serves
 * every request: its page field is set before each execute, and the callback's page argument
 * decides whether the list is replaced or extended. currentInfo keeps the paging numbers from the
 * latest response, and onLoadMore reads them to decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.OfflineStoreAdapter;
import com.lc.dxalg.conn.OfflineStoreGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class OfflineStoreActivity extends BaseActivity {

    @BoundView(R.id.offline_recycler_view)
    private XRecyclerView recyclerView;
    private OfflineStoreAdapter videoCenterAdapter;

    @BoundView(R.id.offline_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    public OfflineStoreGet.Info currentInfo;
    /**
     * In onSuccess, a page value of 0 replaces the list and anything else appends to it.
     * onLoadMore passes 1 as the extra execute argument, which sends its results to addList.
     */
    private OfflineStoreGet videoCenterGet = new OfflineStoreGet(new AsyCallBack<OfflineStoreGet.Info>() {
        @Override
        public void onSuccess(String toast, int page, Object o, OfflineStoreGet.Info info) throws Exception {
            // This is stored before branching, so the next onLoadMore check uses the newest total
            // and page numbers.
            currentInfo = info;
            if (page == 0) {
                videoCenterAdapter.setList(info.list);

                // The empty view is decided only on replacement loads, so appended pages never
                // toggle it.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无线下体验店");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            } else {
                videoCenterAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped when a request ends, whether it succeeded or not, so
            // neither spinner is left running.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_offline_store);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("线下体验店");

        recyclerView.setAdapter(videoCenterAdapter = new OfflineStoreAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and runs without the extra argument, so its
                // results replace the list.
                videoCenterGet.page = 1;
                videoCenterGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // For example, total 25, current_page 2 and per_page 10 give 25 > 20, so page 3 is
                // requested; at current_page 3, 25 > 30 is false and loading stops. Before the
                // first response currentInfo is null and no request is made.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    videoCenterGet.page = currentInfo.current_page + 1;
                    videoCenterGet.execute(context, false, 1);
                } else {
                    // The loading indicators are still ended here, because otherwise the footer
                    // would keep spinning with nothing to load.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

        //加载页面数据
        videoCenterGet.execute(context, true);
    }
}
