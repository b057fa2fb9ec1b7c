/*
 * Lists hot promotions in an XRecyclerView, with pull-to-refresh and load-more paging through one
 * reused PromotionProListGet request. The request's callback keeps the latest page info in
 * currentInfo. It replaces the adapter's rows when what is 0 and appends them otherwise, and onEnd
 * clears both loading indicators.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.PromotionAdapter;
import com.lc.dxalg.conn.PromotionProListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class PromotionActivity extends BaseActivity {

    @BoundView(R.id.promotion_recycler_view)
    private XRecyclerView xRecyclerView;
    private PromotionAdapter promotionAdapter;
    private PromotionProListGet.Info currentInfo;

    /**
     * Constructed with the activity, so it is ready before onAsyLayoutInit runs. The callback only
     * runs after an execute, and by then promotionAdapter has been set.
     */
    private PromotionProListGet promotionProListGet = new PromotionProListGet(new AsyCallBack<PromotionProListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, PromotionProListGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                promotionAdapter.setList(info.list);
            } else {
                promotionAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_promotion);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热点");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(PromotionActivity.this));
        xRecyclerView.setAdapter(promotionAdapter = new PromotionAdapter(PromotionActivity.this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                promotionProListGet.page = 1;
                promotionProListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // With total 12, per_page 10 and current_page 1, the check gives 12 > 10, so page
                // 2 is fetched. On page 2, 12 > 20 is false, so the indicators are simply cleared.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    promotionProListGet.page = currentInfo.current_page + 1;
                    promotionProListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        promotionProListGet.execute(PromotionActivity.this);

    }
}
