/*
 * Lists bulk orders under four status tabs, with pull-to-refresh and load-more over one reused
 * DzjyOrderGet request. The intent's "type" extra picks the starting tab. onClick restyles the
 * tabs, sets the request's status, resets it to page 1 and executes it. The callback passes that
 * status to the adapter, replaces or appends rows by ypg, and shows an empty view when a first
 * page is empty. currentInfo keeps the latest paging data for load-more. The title's right image
 * opens the order search screen, and onDestroy removes a MyOrderAdapter callback from the
 * application.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyDzyjOrderAdapter;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.conn.DzjyOrderGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyDzjyOrderActivity extends BaseActivity {

    @BoundView(R.id.my_order_all)
    private TextView all;
    @BoundView(R.id.my_order_payment)
    private TextView payment;
    @BoundView(R.id.my_order_take)
    private TextView take;
    @BoundView(R.id.my_order_evaluate)
    private TextView evaluate;

    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;
   private MyDzyjOrderAdapter myOrderAdapter;

    /**
     * Latest response; null until the first one arrives, which makes load-more stop without a
     * request.
     */
    private DzjyOrderGet.Info currentInfo;

    @BoundView(R.id.my_order_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_order_dzjy);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBakc());
        setTitleName("大宗订单");
        setRightImage(R.mipmap.title_search);
        recyclerView.setAdapter(myOrderAdapter = new MyDzyjOrderAdapter(this));
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current tab's status and restarts at page 1; the final 0 makes
                // the callback replace the list.
                memberOrderMyOrderGet.page = 1;
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 12, current_page 1, per_page 10 gives 12 > 10, so page 2 is
                // requested; with total 10 loading just ends.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberOrderMyOrderGet.page = currentInfo.current_page + 1;
                    memberOrderMyOrderGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // A missing "type" extra makes this string switch throw, and a value other than these four
        // styles no tab and sends no request.
        switch (getIntent().getStringExtra("type")) {
            case "all":
                onClick(all);
                break;
            case "0":
                onClick(payment);
                break;
            case "1":
                onClick(take);
                break;
            case "3":
                onClick(evaluate);
                break;
        }
    }

    @Override
    public void onRightItemClick(View v) {
        startVerifyActivity(SearchOrderActivity.class);
    }

    /**
     * Built at field initialisation; its callback uses views and the adapter assigned later, so
     * responses must come after onAsyLayoutInit.
     */
    private DzjyOrderGet memberOrderMyOrderGet = new DzjyOrderGet(new AsyCallBack<DzjyOrderGet.Info>() {
        @Override
        public void onSuccess(String toast, int ypg, DzjyOrderGet.Info data) throws Exception {
            currentInfo = data;
            // The status is read from the request when the response arrives, so the adapter gets
            // whichever status the last tab tap set.
            myOrderAdapter.setStatus(memberOrderMyOrderGet.status);
            if (ypg == 0) {
                myOrderAdapter.setList(data.list);
                // Only a first-page response can show the empty view; an empty appended page
                // changes nothing on screen.
                if (data.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_tv_order);
                    emptyTv.setText("还没有相关的订单呢");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                myOrderAdapter.addList(data.list);
            }
        }

        @Override
        public void onEnd(String toast, int status) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * Registered in onAsyLayoutInit; both of its methods do nothing.
     */
    public class CallBakc implements AppCallBack {

        public void onDateChange() {

        }

        public void onPay() {

        }
    }

    public void setTab(TextView textView, boolean b) {
        if (b) {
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
        setTab((TextView) v, true);
        // Every tab starts from page 1, so rows from another status are replaced rather than
        // appended.
        memberOrderMyOrderGet.page = 1;
        switch (v.getId()) {
            case R.id.my_order_all:
                memberOrderMyOrderGet.status = "all";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_payment:
                memberOrderMyOrderGet.status = "0";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_take:
                // This tab asks for two statuses at once as a comma-separated string.
                memberOrderMyOrderGet.status = "1,2";
                memberOrderMyOrderGet.execute(context);
                break;
            case R.id.my_order_evaluate:
                memberOrderMyOrderGet.status = "3";
                memberOrderMyOrderGet.execute(context);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the callback registered under MyOrderAdapter.MyOrderWXCallBack from the
        // application-wide registry before the activity is torn down.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        super.onDestroy();
    }
}
