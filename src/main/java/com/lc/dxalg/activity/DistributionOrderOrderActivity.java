/*
 * Shows the same paged distribution-order list, limited to the member whose "user_id" extra opened
 * this screen. That id is written once onto the shared asyGet before the first load, and refresh,
 * load-more and the right-button state switch all reuse it without setting it again. Replies
 * tagged 0 replace the list and others append. This screen has no empty-state view.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.lc.dxalg.conn.MemberDistributionOrderListAsyGet;
import com.lc.dxalg.conn.MemberDistributionOrderOrderListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributionOrderOrderActivity extends BaseActivity{

    @BoundView(R.id.distributionorderorder_recyclerview)
    private XRecyclerView recyclerView;
    /**
     * Uses the other list's Info type because that is the type this request's callback delivers.
     */
    private MemberDistributionOrderListAsyGet.Info currentInfo;
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;
    private String user_id;

    private String asyType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_order_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        setRightName("交易中订单");
        user_id = getIntent().getStringExtra("user_id");
        recyclerView.setAdapter(distributionOrderLsitAdapter =new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(DistributionOrderOrderActivity.this,false);
            }

            @Override
            public void onLoadMore() {
                // With total 12, per_page 10 and current_page 1, 12 > 10, so page 2 is fetched.
                // After that, 12 > 20 fails and loading just stops.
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
        // The id stays on the request object, so every later execution keeps filtering to this
        // member.
        asyGet.user_id = user_id;
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    @Override
    public void onRightClick(View view) {
        // Toggles the order state and restarts at page 1, so the old list is replaced.
        asyType = asyType.equals("0")?"1":"0";
        setRightName(asyType.equals("0")?"交易中订单":"已完成订单");
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    /**
     * 网络请求
     */
    private MemberDistributionOrderOrderListAsyGet asyGet = new MemberDistributionOrderOrderListAsyGet(new AsyCallBack<MemberDistributionOrderListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberDistributionOrderListAsyGet.Info info) throws Exception {
            // Kept from every reply, appends included, for the next load-more check.
            currentInfo = info;
            if (type == 0){
                distributionOrderLsitAdapter.setList(info.list);
            }else {
                distributionOrderLsitAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String str, int type) throws Exception {
            // Clears both spinners, since refresh or load-more may have started this request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
