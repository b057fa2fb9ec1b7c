/*
 * Shows the user's distributors under two tabs, level one and level two, backed by one reused
 * request whose level and page fields choose what to fetch. Tab taps and pull-to-refresh both go
 * through OnClick, which restyles the tabs, records the level and fetches page 1. Load-more
 * fetches the next page for the stored level. Each successful response updates both tab counters
 * and replaces or appends rows by ypg, showing an empty view when a first page is empty. A failure
 * resets both counters to zero, and the tab bar becomes visible once any request ends.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.DistributionLsitAdapter;
import com.lc.dxalg.conn.MemberDistributionListAsyGet;
import com.lc.dxalg.conn.MemberMyDistributionListAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyDistuborActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.mydistribution_recyclerview)
    private XRecyclerView recyclerView;
    /**
     * The onClick handler below handles this tab's id.
     */
    @BoundView(isClick = true, value = R.id.mydistribution_level_one)
    private ViewGroup levelOne;
    @BoundView(isClick = true, value = R.id.mydistribution_level_two)
    private ViewGroup levelTwo;

    @BoundView(R.id.mydistribution_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.mydistribution_tab)
    private View tabView;

    private DistributionLsitAdapter distributionLsitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_distubor);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销商");
        // Starts the level-one fetch through the same path a tap on that tab takes.
        onClick(levelOne);
        recyclerView.setAdapter(distributionLsitAdapter = new DistributionLsitAdapter(this));
        recyclerView.setLayoutManager(distributionLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current level through OnClick with type false,
                // which uses the two-argument execute instead of the one a tap uses.
                switch (level) {
                    case "1":
                        OnClick(levelOne, false);
                        break;
                    case "2":
                        OnClick(levelTwo, false);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Example: total 35, current_page 3, per_page 10 gives 35 > 30, so page 4 is
                // requested; with no response yet, loading simply ends.
                if (currentDistributionBean != null && currentDistributionBean.total > currentDistributionBean.current_page * currentDistributionBean.per_page) {
                    // The level is set again so the next page belongs to the currently selected
                    // tab.
                    distributionListAsyGet.level = level;
                    distributionListAsyGet.page = "" + (currentDistributionBean.current_page + 1);
                    distributionListAsyGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    private MemberDistributionListAsyGet.Info.DistributionBean currentDistributionBean;
    /**
     * Holds "1" or "2" and is changed only in OnClick, together with the request's level field;
     * refresh branches on it.
     */
    private String level = "1";
    /**
     * Built at field initialisation; its callbacks use views bound later, so responses must arrive
     * after layout init.
     */
    private MemberMyDistributionListAsyGet distributionListAsyGet = new MemberMyDistributionListAsyGet(new AsyCallBack<MemberDistributionListAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int ypg, Object o, MemberDistributionListAsyGet.Info data) throws Exception {
            // Kept from every response, appended pages included, so load-more's paging check sees
            // the latest page number.
            currentDistributionBean = data.distributionBean;
            ((TextView) levelOne.getChildAt(0)).setText("一级(" + data.levelBean.one_level + ")");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(" + data.levelBean.two_level + ")");
            if (ypg == 0) {
                distributionLsitAdapter.setList(data.distributionBean.list);
                // Only a first-page response can show the empty view; an empty appended page
                // leaves the list and its visibility as they are.
                if (data.distributionBean.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_3);
                    emptyTv.setText("暂无没有数据 \n 加油吧");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                distributionLsitAdapter.addList(data.distributionBean.list);
            }
        }

        @Override
        public void onFail(String toast, int status) throws Exception {
            super.onFail(toast, status);
            ((TextView) levelOne.getChildAt(0)).setText("一级(" + 0 + ")");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(" + 0 + ")");
        }

        @Override
        public void onEnd(String toast, int status) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mydistribution_level_one:
                OnClick(levelOne, true);
                break;
            case R.id.mydistribution_level_two:
                OnClick(levelTwo, true);
                break;
        }
    }

    /**
     * Both branches reset the page to "1". type true comes from a tap and uses execute(this);
     * false comes from refresh and uses execute(this, false).
     */
    public void OnClick(View v, boolean type) {
        setTab(levelOne, false);
        setTab(levelTwo, false);
        switch (v.getId()) {
            case R.id.mydistribution_level_one:
                setTab(levelOne, true);
                // The chained assignment keeps the activity's level and the request's level equal,
                // which onRefresh and onLoadMore rely on.
                level = distributionListAsyGet.level = "1";
                distributionListAsyGet.page = "1";
                if (type) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;
            case R.id.mydistribution_level_two:
                setTab(levelTwo, true);
                level = distributionListAsyGet.level = "2";
                distributionListAsyGet.page = "1";
                if (type) {
                    distributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.execute(this, false);
                }
                break;
        }
    }

    /**
     * Each tab must hold a TextView at child 0 and an indicator view at child 1. Exceptions are
     * ignored, so a tab with another layout is left unstyled.
     */
    private void setTab(ViewGroup viewGroup, boolean isSelect) {
        try {
            if (isSelect) {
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
