/*
 * Shows a paged travel list with pull-to-refresh and load-more. TravelGet replies fill or extend
 * the adapter, switch between the list and an empty view, and store paging data in currentInfo,
 * which onLoadMore reads to decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.TravelAdapter;
import com.lc.dxalg.conn.TravelGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class TravelActivity extends BaseActivity {

    public TravelGet.Info currentInfo;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(R.id.travel_empty_view)
    private View emptyView;

    @BoundView(R.id.travel_recycler_view)
    private XRecyclerView recyclerView;
    private TravelAdapter videoCenterAdapter;
    private TravelGet videoCenterGet = new TravelGet(new AsyCallBack<TravelGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, TravelGet.Info data) throws Exception {
            currentInfo = data;
            // A reply with what 0 replaces the list and updates the empty view. Load-more passes
            // 1, so its reply is appended without touching visibility.
            if (what == 0) {
                videoCenterAdapter.setList(data.list);
                if (data.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无推荐视频");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                videoCenterAdapter.addList(data.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after every request, so both loading indicators stop on success and on failure.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_travel);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("旅游");

        recyclerView.setAdapter(videoCenterAdapter = new TravelAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                videoCenterGet.page = 1;
                videoCenterGet.execute(TravelActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Next page only while total > current_page * per_page. For example, total 15,
                // current_page 1, per_page 10 gives 15 > 10, so page 2 is requested.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    videoCenterGet.page = (currentInfo.current_page + 1);
                    videoCenterGet.execute(TravelActivity.this, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        // The first load passes true, unlike refresh and load-more, which pass false.
        videoCenterGet.execute(context, true);
    }

}
