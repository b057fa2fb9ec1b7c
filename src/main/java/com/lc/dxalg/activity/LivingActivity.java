/*
 * Shows a paged list of live streams with pull-to-refresh, load-more and an empty-state view.
 * LivingGet keeps the page number between calls. Its callback stores the paging data in
 * currentInfo, then replaces the list when what is 0 and appends otherwise.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.LivingAdapter;
import com.lc.dxalg.conn.LivingGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class LivingActivity extends BaseActivity{

    @BoundView(R.id.living_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.living_empty_view)
    private View emptyView;//空

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private LivingAdapter videoCenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_living);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("在线直播");
        recyclerView.setAdapter(videoCenterAdapter = new LivingAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                videoCenterGet.page = 1;
                videoCenterGet.execute(LivingActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when current_page * per_page reaches total; for example, page 3 of 10
                // covers 30, which is at least a total of 28. With no response yet, only the
                // spinners are stopped.
                if (currentInfo == null || currentInfo.total <= currentInfo.current_page * currentInfo.per_page) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                } else {
                    videoCenterGet.page = currentInfo.current_page + 1;
                    // Tag 1 routes the result to the append branch.
                    videoCenterGet.execute(LivingActivity.this, false, 1);
                }
            }
        });

        // First load; the page is set explicitly only on refresh and load-more.
        videoCenterGet.execute(context, true);
    }

    public LivingGet.Info currentInfo;
    private LivingGet videoCenterGet = new LivingGet(new AsyCallBack<LivingGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, LivingGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                videoCenterAdapter.setList(info.list);
                // The empty state is checked only on the first page, where the list is swapped for
                // the placeholder image and text.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无在线直播");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                videoCenterAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Clears whichever indicator started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
