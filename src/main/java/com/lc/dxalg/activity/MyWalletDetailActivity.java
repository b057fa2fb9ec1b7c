/*
 * Lists wallet records in a paged XRecyclerView filtered by one of four tabs. Tab taps and
 * pull-to-refresh both go through OnClick, which highlights the chosen tab, resets the request to
 * page 1 with that tab's type and runs MyWalletDetailsGet. Load-more asks for the next page with
 * the same type and the tag 1, and the success callback appends for any tag other than 0,
 * otherwise replacing the list. The last response is kept in list for the paging check, and
 * onAsyLayoutInit opens the all tab first.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.MyWalletDetailAdapter;
import com.lc.dxalg.conn.MyWalletDetailsGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class MyWalletDetailActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.mywallet_details_tab_all)
    private ViewGroup all;
    @BoundView(isClick = true, value = R.id.mywallet_details_tab_recharge)
    private ViewGroup recharge;
    @BoundView(isClick = true, value = R.id.mywallet_details_tab_deposit)
    private ViewGroup deposit;
    @BoundView(isClick = true, value = R.id.mywallet_details_tab_consume)
    private ViewGroup consume;

    @BoundView(R.id.mywallet_detail_recycler_view)
    private XRecyclerView recyclerView;
    private MyWalletDetailAdapter adapter;
    /**
     * Mirrors the selected tab, and the tab's request type uses the same number; onRefresh and
     * onLoadMore read it to repeat or extend the current filter.
     */
    private int type = 0;//类型类型：0 全部；1 充值收入； 2 提现；3 消费

    @BoundView(R.id.mywallet_details_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Last response, holding total, current_page and per_page for the load-more check; null until
     * the first request succeeds.
     */
    private MyWalletDetailsGet.Info list;

    private MyWalletDetailsGet detailsGet = new MyWalletDetailsGet(new AsyCallBack<MyWalletDetailsGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, MyWalletDetailsGet.Info info) throws Exception {
            list = info;
            if (type == 0) {
                adapter.setList((List) info.list);
                // An empty first page hides the list and shows the empty view with its image and
                // text.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无明细");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addList((List) info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both loading states are ended because this runs after a refresh or a load-more
            // alike.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_wallet_detail);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("明细");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyWalletDetailAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the current tab through OnClick with d false, so it uses the
                // other execute overload than a tap does.
                switch (type) {
                    case 0:
                        OnClick(all, false);
                        break;
                    case 1:
                        OnClick(recharge, false);
                        break;
                    case 2:
                        OnClick(deposit, false);
                        break;
                    case 3:
                        OnClick(consume, false);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // For example, total 25, current_page 2 and per_page 10 gives 25 > 20, so page 3
                // is requested; after page 3, 25 > 30 fails and loading just ends.
                if (list!=null&&list.total > list.current_page * list.per_page) {
                    detailsGet.type = type + "";
                    detailsGet.page = list.current_page + 1 + "";
                    // Tag 1 makes onSuccess append this page instead of replacing the list.
                    detailsGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        // Opens the all tab through the tap path, so the first load uses the same overload as a
        // tap.
        onClick(all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mywallet_details_tab_all:
                OnClick(all, true);
                break;
            case R.id.mywallet_details_tab_recharge:
                OnClick(recharge, true);
                break;
            case R.id.mywallet_details_tab_deposit:
                OnClick(deposit, true);
                break;
            case R.id.mywallet_details_tab_consume:
                OnClick(consume, true);
                break;
            default:
                break;
        }
    }

    /**
     * All four tabs are reset before the chosen one is highlighted, so exactly one looks selected;
     * d picks execute(context) for taps and execute(context, false) for refresh. An unknown view
     * id highlights nothing and still runs the request with the previous page and type.
     */
    public void OnClick(View v, boolean d) {
        setTab(all, false);
        setTab(recharge, false);
        setTab(deposit, false);
        setTab(consume, false);
        switch (v.getId()) {
            case R.id.mywallet_details_tab_all:
                setTab(all, true);
                // Every tab starts again from page 1, so a later load-more counts from the fresh
                // response.
                detailsGet.page = 1 + "";
                detailsGet.type = "0";
                type = 0;
                break;
            case R.id.mywallet_details_tab_recharge:
                setTab(recharge, true);
                detailsGet.page = 1 + "";
                detailsGet.type = "1";
                type = 1;
                break;
            case R.id.mywallet_details_tab_deposit:
                setTab(deposit, true);
                detailsGet.page = 1 + "";
                detailsGet.type = "2";
                type = 2;
                break;
            case R.id.mywallet_details_tab_consume:
                setTab(consume, true);
                detailsGet.page = 1 + "";
                detailsGet.type = "3";
                type = 3;
                break;
            default:
                break;
        }
        if (d) {
            detailsGet.execute(context);
        } else {
            detailsGet.execute(context, false);
        }
    }

    /**
     * Expects child 0 to be a TextView and child 1 any view: selected tabs get main_color on both,
     * others s72 text and an eight0 background. Layouts that do not match throw, and the exception
     * is caught, leaving the tab as it was.
     */
    private void setTab(ViewGroup viewGroup, boolean is) {
        try {
            if (is) {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) viewGroup.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                viewGroup.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception e) {
        }
    }
}
