/*
 * Shows a paged news list with pull-to-refresh and load-more. Both gestures set newsCenterGet.page
 * and execute the request, and the initial load does the same from onAsyLayoutInit. onSuccess
 * replaces the list when its int argument is 0 and appends otherwise. Only the load-more request
 * is executed with the extra argument 1. currentInfo keeps the paging totals that onLoadMore uses
 * to decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.NewsCenterAdapter;
import com.lc.dxalg.conn.NewsCenterGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class NewsCenterActivity extends BaseActivity {

    @BoundView(R.id.news_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.news_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;


    private NewsCenterAdapter videoCenterAdapter;

    /**
     * Holds the latest response; its total, current_page and per_page drive the check for whether
     * more pages exist.
     */
    public NewsCenterGet.Info currentInfo;

    private NewsCenterGet newsCenterGet = new NewsCenterGet(new AsyCallBack<NewsCenterGet.Info>() {

        @Override
        public void onSuccess(String toast, int page, Object o, NewsCenterGet.Info info) throws Exception {
            currentInfo = info;
            // A 0 here replaces the list and re-evaluates the empty state. Any other value appends
            // the page and leaves visibility alone.
            if (page == 0) {
                videoCenterAdapter.setList(currentInfo.list);
                if (currentInfo.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无新闻");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                videoCenterAdapter.addList(currentInfo.list);
            }
        }

        // Both spinners are stopped after every request, whichever gesture triggered it.
        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_news_center);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("新闻中心");

        recyclerView.setAdapter(videoCenterAdapter = new NewsCenterAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                newsCenterGet.page = 1;
                newsCenterGet.execute(NewsCenterActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Stops when nothing has loaded yet or every item has been fetched. With total 25
                // and per_page 10, current_page 2 gives 25 <= 20, which is false, so page 3 is
                // requested. At page 3, 25 <= 30 is true, so loading stops.
                if (currentInfo == null || (currentInfo.total <= currentInfo.current_page * currentInfo.per_page)) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                } else {
                    newsCenterGet.page = currentInfo.current_page + 1;
                    newsCenterGet.execute(NewsCenterActivity.this, false, 1);
                }
            }
        });
        // The first load also starts at page 1; unlike refresh, it passes true to execute.
        newsCenterGet.page = 1;
        newsCenterGet.execute(context, true);
    }

}
