/*
 * Shows a paged list of recommended videos with pull-to-refresh and load-more. A single
 * VideoCenterGet request object is reused for every load: page 1 when the layout is ready and on
 * each pull-down, later pages on scroll-up. Its callback keeps the last page info in currentInfo,
 * which onLoadMore reads to decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.VideoCenterAdapter;
import com.lc.dxalg.conn.VideoCenterGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class VideoCenterActivity extends BaseActivity {
    @BoundView(R.id.videocenter_recycler_view)
    private XRecyclerView recyclerView;
    private VideoCenterAdapter videoCenterAdapter;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.videocenter_empty_view)
    private View emptyView;

    private VideoCenterGet videoCenterGet = new VideoCenterGet(new AsyCallBack<VideoCenterGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, VideoCenterGet.Info info) throws Exception {
            // Stored on every success so onLoadMore computes the next page from the latest
            // response.
            currentInfo = info;
            // Type 0 replaces the whole list and any other type appends; onLoadMore is the only
            // caller here that passes 1.
            if (type == 0) {
                videoCenterAdapter.setList(info.list);
                 // The empty view is switched only on a replacing load, so appending an empty page
                 // never hides the list.
                 if (info.list.size() == 0){
                     emptyView.setVisibility(View.VISIBLE);
                     recyclerView.setVisibility(View.GONE);
                     emptyIv.setImageResource(R.mipmap.empty_iv_5);
                     emptyTv.setText("暂无推荐视频");
                 }else {
                     emptyView.setVisibility(View.GONE);
                     recyclerView.setVisibility(View.VISIBLE);
                 }

            } else {
                videoCenterAdapter.addList(info.list);
            }


        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both spinners are stopped whichever one started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_videocenter);
    }

    /**
     * Null until the first response arrives; while it is null, onLoadMore only stops the spinners.
     */
    public VideoCenterGet.Info currentInfo;

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("视频中心");
        recyclerView.setAdapter(videoCenterAdapter = new VideoCenterAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                videoCenterGet.page = 1;
                videoCenterGet.execute(VideoCenterActivity.this, false);

            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the items covered so far: with total 25 and
                // per_page 10, page 2 covers 20, so page 3 is requested; on page 3, 30 is not
                // below 25, so loading stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    videoCenterGet.page = currentInfo.current_page + 1;
                    videoCenterGet.execute(VideoCenterActivity.this, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

        videoCenterGet.page = 1;
        videoCenterGet.execute(context, true);

    }
}
