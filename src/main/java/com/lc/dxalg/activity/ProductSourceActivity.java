/*
 * Shows a paged list in an XRecyclerView. Page 1 loads when the layout is ready and on
 * pull-to-refresh, and the next page loads on load-more. One ProductSourceGet request object is
 * reused for every call, and its page field is set before each execute. Its callback stores the
 * returned page info in currentInfo, which the load-more check reads. A first page replaces the
 * list and later pages are appended; a first page with no rows swaps in the empty view.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ProductSourceAdapter;
import com.lc.dxalg.conn.ProductSourceGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class ProductSourceActivity extends BaseActivity {
    /**
     * Page info from the most recent reply, whether it was a first page or a later one; it is null
     * until the first reply, and while null a load-more only clears the indicators.
     */
    public ProductSourceGet.Info currentInfo;
    @BoundView(R.id.product_source_recycler_view)
    private XRecyclerView recyclerView;
    private ProductSourceAdapter videoCenterAdapter;
    @BoundView(R.id.product_source_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_product_source);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("产品溯源");

        recyclerView.setAdapter(videoCenterAdapter = new ProductSourceAdapter(context));
        recyclerView.setLayoutManager(videoCenterAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                videoCenterGet.page = 1;
                videoCenterGet.execute(ProductSourceActivity.this, false);

            }

            @Override
            public void onLoadMore() {
                // More pages remain while total exceeds the rows already covered. With total 25
                // and per_page 10, page 2 gives 25 > 20, so page 3 is requested; page 3 gives 25 >
                // 30, which is false, so loading stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    videoCenterGet.page = currentInfo.current_page + 1;
                    // The trailing 1 comes back as what in onSuccess, which sends the rows to
                    // addList instead of setList.
                    videoCenterGet.execute(ProductSourceActivity.this, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });

        videoCenterGet.page = 1;
        videoCenterGet.execute(context, true);
    }

    /**
     * Built along with the activity, so it exists before onAsyLayoutInit calls execute even though
     * it is declared below. The callback uses videoCenterAdapter, which is assigned before the
     * first execute.
     */
    private ProductSourceGet videoCenterGet = new ProductSourceGet(new AsyCallBack<ProductSourceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object object, ProductSourceGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                videoCenterAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无产品溯源");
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
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
