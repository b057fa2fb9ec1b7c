/*
 * Lists distribution orders one page at a time, and the title-bar right button switches between
 * two order states sent as type "0" and "1". The first load, pull-to-refresh, load-more and the
 * state switch all share one request object, asyGet, and each sets its page and type fields before
 * calling execute. Replies tagged 0 replace the adapter list and decide whether the empty view
 * shows, while other replies append. currentInfo keeps the latest page counts, which decide
 * whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.lc.dxalg.conn.MemberDistributionOrderListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributionOrderActivity extends BaseActivity{

    @BoundView(R.id.distributionorder_recyclerview)
    private XRecyclerView recyclerView;
    /**
     * Holds the paging data from the newest reply. It stays null until the first reply arrives, so
     * load-more stops at once before then.
     */
    private MemberDistributionOrderListAsyGet.Info currentInfo;
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;
    @BoundView(R.id.empty_tv)private TextView emptyTv;
    @BoundView(R.id.empty_iv)private ImageView emptyIv;
    @BoundView(R.id.distributionorde_empty_view)private View emptyView;

    private String asyType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        setRightName("交易中订单");
        recyclerView.setAdapter(distributionOrderLsitAdapter =new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 without the extra 1 that load-more passes, so
                // its reply replaces the list.
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(DistributionOrderActivity.this,false);
            }

            @Override
            public void onLoadMore() {
                // Another page exists while total exceeds the pages seen times the page size. With
                // total 25, per_page 10 and current_page 2, 25 > 20, so page 3 is requested; after
                // page 3, 25 > 30 fails and only the spinners are stopped.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)){
                    asyGet.page = ""+(currentInfo.current_page+1);
                    asyGet.type = asyType;
                    asyGet.execute(context,false,1);
                }else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    @Override
    public void onRightClick(View view) {
        // Switching state resets to page 1, so the reply replaces the old list rather than adding
        // to it.
        asyType = asyType.equals("0")?"1":"0";
        setRightName(asyType.equals("0")?"交易中订单":"已完成订单");
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
     }

    /**
     * 网络请求
     */
    private MemberDistributionOrderListAsyGet asyGet = new MemberDistributionOrderListAsyGet(new AsyCallBack<MemberDistributionOrderListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberDistributionOrderListAsyGet.Info info) throws Exception {
            // Stored on every reply, appends included, so the next load-more counts on from the
            // page just received.
            currentInfo = info;
            if (type == 0){
                distributionOrderLsitAdapter.setList(info.list);
                // Only a full reload decides emptiness; an empty appended page leaves the current
                // view unchanged.
                if (info.list.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_3);
                    emptyTv.setText("暂无没有数据 \n 加油吧");
                }else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }else {
                distributionOrderLsitAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String str, int type) throws Exception {
            // Both indicators are stopped after each request, because either refresh or load-more
            // may have started it.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
