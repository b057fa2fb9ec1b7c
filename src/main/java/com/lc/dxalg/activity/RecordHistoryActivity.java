/*
 * Lists the user's exchange records with pull-to-refresh and paging. A what of 0 replaces the
 * adapter's list and switches between the list and an empty-state view. Later pages, requested
 * with what 1, are appended. A CallBakc instance is registered as this screen's app callback, so
 * other code can make it reload from page 1.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.RecordHistoryAdapter;
import com.lc.dxalg.conn.IntegralHistoryGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 兑换记录
 */
public class RecordHistoryActivity extends BaseActivity {
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.my_order_empty_view)
    private View emptyView;

    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;
    private RecordHistoryAdapter myOrderAdapter;
    /**
     * Holds the paging fields of the last response; onLoadMore compares them to decide whether
     * another page exists.
     */
    private IntegralHistoryGet.Info currentInfo;
    private IntegralHistoryGet memberOrderMyOrderGet = new IntegralHistoryGet(new AsyCallBack<IntegralHistoryGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final IntegralHistoryGet.Info info) throws Exception {
            currentInfo = info;
            // Only the replacing branch toggles the empty view; an empty appended page leaves the
            // current visibility as it is.
            if (what == 0) {
                myOrderAdapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_tv_order);
                    emptyTv.setText("还没有相关的兑换记录呢");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                myOrderAdapter.addList(info.list);
            }
        }

        // Stops both indicators whichever request ended, including failed ones.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });


    /**
     * Registered in onAsyLayoutInit; onDateChange resets to page 1 and reloads the records through
     * the same response callback.
     */
    public class CallBakc implements AppCallBack {
        public void onDateChange() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.execute(context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_record_history);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBakc());
        setTitleName("兑换记录");
        setRightImage(R.mipmap.title_search);
        recyclerView.setAdapter(myOrderAdapter = new RecordHistoryAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderMyOrderGet.page = 1;
                // Refresh passes what 0 explicitly, so the response replaces the list and rechecks
                // the empty state.
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 15 with per_page 10. At current_page 1, 15 > 10, so page 2 is
                // fetched with what 1. At page 2, 15 > 20 fails and only the indicators stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // The first load uses the request's default page.
        memberOrderMyOrderGet.execute(this);
    }

    public void onClick(View v) {

    }


}
