/*
 * Lists distribution orders for the "user_id" intent extra in a pull-to-refresh, load-more list,
 * with the "nickname" and "brokerage" extras shown in a header. One request object is reused: its
 * page field is set before each execute call. Its callback replaces the list when ypg is 0 and
 * appends otherwise, then ends both list indicators. The latest response is kept as currentInfo,
 * and its paging fields decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DistributionOrderLsitAdapter;
import com.lc.dxalg.conn.MemberMyDistributionOrderListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyDistributionOrderActivit extends BaseActivity {

    @BoundView(R.id.mydistributionorder_rl)
    private ViewGroup viewGroup;

    @BoundView(R.id.mydistributionorder_recyclerview)
    private XRecyclerView recyclerView;
    private DistributionOrderLsitAdapter adapter;
    /**
     * Built at field initialisation, but its callback uses adapter and recyclerView, which are
     * only assigned in onAsyLayoutInit, so responses must arrive after that method has run.
     */
    private MemberMyDistributionOrderListAsyGet asyGet = new MemberMyDistributionOrderListAsyGet(new AsyCallBack<MemberMyDistributionOrderListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int ypg, Object o, MemberMyDistributionOrderListAsyGet.Info info) throws Exception {
            currentInfo = info;
            // Load-more passes 1 as the last execute argument; any nonzero ypg appends the page,
            // while 0 replaces the whole list.
            if (ypg == 0) {
                adapter.setList(info.list);
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int status) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }


    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_distribution_order);
    }

    private MemberMyDistributionOrderListAsyGet.Info currentInfo;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        ((TextView) viewGroup.getChildAt(0)).setText("昵称 : " + getIntent().getStringExtra("nickname"));
        ((TextView) viewGroup.getChildAt(1)).setText("佣金 : " + getIntent().getStringExtra("brokerage") + "元");
        recyclerView.setAdapter(this.adapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(this.adapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and reuses the user_id set in onAsyLayoutInit.
                asyGet.page = "1";
                asyGet.execute(MyDistributionOrderActivit.this, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is
                // requested. With total 20, or no response yet, nothing is fetched.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    asyGet.page = "" + (currentInfo.current_page + 1);
                    asyGet.execute(MyDistributionOrderActivit.this, false, 1);
                } else {
                    // Both indicators are ended so the list does not stay in a loading state when
                    // no request is sent.
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        // user_id and page must be set before the first execute; the refresh and load-more paths
        // reuse this user_id.
        asyGet.user_id = getIntent().getStringExtra("user_id");
        asyGet.page = "1";
        asyGet.execute(this);
    }
}
