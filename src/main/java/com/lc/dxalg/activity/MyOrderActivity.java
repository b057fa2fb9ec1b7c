/*
 * Lists the user's orders under five status tabs, with paging, a search shortcut and outside
 * refresh hooks. The launching Intent's "type" extra picks the first tab. onClick then sets the
 * status string and page 1 on the shared MemberOrderMyOrderGet and runs it. The callback passes
 * the status to the adapter; when what is 0 it replaces the list and toggles the empty view,
 * otherwise it appends. onLoadMore decides whether another page exists by comparing the last
 * response's totals.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.conn.MemberOrderMyOrderGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;
    private MyOrderAdapter myOrderAdapter;

    @BoundView(R.id.my_order_all)
    private TextView all;
    @BoundView(R.id.my_order_payment)
    private TextView payment;
    @BoundView(R.id.my_order_take)
    private TextView take;
    @BoundView(R.id.my_order_evaluate)
    private TextView evaluate;
    @BoundView(R.id.my_order_barter)
    private TextView barter;

    @BoundView(R.id.my_order_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Status of the last tab chosen through onClick, kept so that onRefreshData can reload the
     * same tab.
     */
    private String status = "";

    /**
     * Last successful response. onLoadMore reads its total, current_page and per_page; it stays
     * null until the first success.
     */
    private MemberOrderMyOrderGet.Info currentInfo;

    private MemberOrderMyOrderGet memberOrderMyOrderGet = new MemberOrderMyOrderGet(new AsyCallBack<MemberOrderMyOrderGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberOrderMyOrderGet.Info info) throws Exception {
            currentInfo = info;
            // The adapter gets the status the request was sent with before any rows are set.
            myOrderAdapter.setStatus(memberOrderMyOrderGet.status);
            if (what == 0) {
                myOrderAdapter.setList(info.list);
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
                // A non-zero what appends the next page and leaves the empty view as it is.
                myOrderAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBakc());

        setTitleName("全部订单");
        setRightImage(R.mipmap.title_search);

        recyclerView.setAdapter(myOrderAdapter = new MyOrderAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with what 0, so the list is replaced.
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // More pages remain only when total exceeds the rows covered so far. Example:
                // total 25, current_page 2 and per_page 10 give 25 > 20, so page 3 is requested
                // with what 1. With total 20 the spinners just stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // The extra must be present, because a switch on a null String throws. The values all, 0,
        // 1, 3 and 6 each select a tab; any other value selects none and loads nothing.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "all": {
                onClick(all);
                break;
            }
            case "1": {
                onClick(take);
                break;
            }
            case "0": {
                onClick(payment);
                break;
            }
            case "3": {
                onClick(evaluate);
                break;
            }
            case "6": {
                onClick(barter);
                break;
            }
        }
    }

    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(SearchOrderActivity.class);
    }

    public void setTab(TextView textView, boolean ischeck) {
        if (ischeck) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    public void onClick(View v) {
        setTab(all, false);
        setTab(payment, false);
        setTab(take, false);
        setTab(evaluate, false);
        setTab(barter, false);

        // The clicked view must be one of the five tab TextViews, since it is cast and highlighted
        // before the id is checked.
        setTab(((TextView) v), true);
        // Page is reset before every tab load, so switching tabs never continues another tab's
        // paging.
        memberOrderMyOrderGet.page = 1;
        switch (v.getId()) {
            case R.id.my_order_all:
                status = "all";
                memberOrderMyOrderGet.status = "all";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_payment:
                status = "0";
                memberOrderMyOrderGet.status = "0";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_take:
                // Some tabs send several comma-separated status codes in a single string.
                status = "1,2";
                memberOrderMyOrderGet.status = "1,2";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_evaluate:
                status = "3";
                memberOrderMyOrderGet.status = "3";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_barter:
                status = "6,7,8,9,10,11";
                memberOrderMyOrderGet.status = "6,7,8,9,10,11";
                memberOrderMyOrderGet.execute(context);
                break;
        }
    }

    /**
     * Hooks registered with setAppCallBack; each reloads from page 1. onDateChange and onPay force
     * status "3" and "0" without changing the highlight or the status field. onRefreshData reuses
     * the status of the last tab chosen.
     */
    public class CallBakc implements AppCallBack {
        public void onDateChange() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.status = "3";
            memberOrderMyOrderGet.execute(context);
        }

        public void onPay() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.status = "0";
            memberOrderMyOrderGet.execute(context);
        }

        public void onRefreshData() {
            memberOrderMyOrderGet.page = 1;
            memberOrderMyOrderGet.status = status;
            memberOrderMyOrderGet.execute(context);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the application callback registered under MyOrderAdapter.MyOrderWXCallBack
        // before the activity is torn down.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        super.onDestroy();
    }


}
