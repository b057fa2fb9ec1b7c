/*
 * Searches the user's orders by keyword and shows them in a paged pull-to-refresh list. Nothing
 * loads until the right button is tapped; onRightClick sets status "all", page 1 and the title,
 * then runs the request. The one request object keeps page, title and status between searches,
 * refreshes and load-more calls. Refresh passes type 0 and load-more passes 1; the callback
 * replaces the list on 0 and appends on anything else, and currentInfo keeps the paging data of
 * the last reply.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.conn.MemberOrderMyOrderGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SearchOrderActivity extends BaseActivity {


    @BoundView(R.id.search_order_recycler_view)
    private XRecyclerView recyclerView;
    private MyOrderAdapter myOrderAdapter;
    private MemberOrderMyOrderGet.Info currentInfo;
    @BoundView(R.id.search_order_empty_view)
    private View emptyView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        recyclerView.setAdapter(myOrderAdapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses the last title and status and only goes back to page 1.
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the rows already paged: total 25,
                // current_page 2, per_page 10 gives 25 > 20, so page 3 is requested; at page 3, 25
                // > 30 fails and the spinners just stop.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);

                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Created with the activity, before the views are bound; the callback only touches views once
     * a request returns.
     */
    private MemberOrderMyOrderGet memberOrderMyOrderGet = new MemberOrderMyOrderGet(new AsyCallBack<MemberOrderMyOrderGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderMyOrderGet.Info info) throws Exception {
            // Updated for appended pages too, so the next load-more reads the newest page numbers.
            currentInfo = info;
            if (type == 0) {
                myOrderAdapter.setList(info.list);
                // The empty view is only chosen for a replacing load; an empty appended page
                // leaves the screen as it is.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_tv_order);
                    emptyTv.setText("还没有相关的订单呢");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

            } else {
                myOrderAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both spinners after every reply, whichever kind of load started it.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

        }
    });

    @Override
    public void onRightClick(View v) {
        // Status and page are set before the empty check, so they change even when no request is
        // sent.
        memberOrderMyOrderGet.status = "all";
        memberOrderMyOrderGet.page = 1;
        String keyword = getKeyword();
        if (keyword.isEmpty()) {
            UtilToast.show("请输入搜索关键字");
            return;
        }
        memberOrderMyOrderGet.title = keyword;
        memberOrderMyOrderGet.execute(context);
    }
}
