/*
 * Lists the user's points history, filtered by one of three tabs (all, income, spending), with
 * pull-to-refresh, load-more and an empty-state view. asyType remembers the selected tab. Before
 * each request it is copied as a string into the shared IntegralDetailsListGet, along with a
 * string page number. Tab clicks go through checkId, which recolours the tabs and loads page 1 of
 * the new type. The callback replaces the list on what == 0 and appends otherwise, and
 * current_info holds the paging data that load-more checks.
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
import com.lc.dxalg.adapter.IntegralDetailsAdapter;
import com.lc.dxalg.conn.IntegralDetailsListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 积分明细界面
 */

public class IntergalDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.intergaldetails_xrecyclerview)
    private XRecyclerView recyclerView;
    /**
     * Tab strip, made visible in onEnd after a request.
     */
    @BoundView(R.id.intergaldetails_tab)
    private View tabView;
    @BoundView(R.id.intergaldetails_empty_view)
    private View emptyView;//空
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_all)
    private ViewGroup all;

    @BoundView(isClick = true, value = R.id.intergaldetails_tab_obtain)
    private ViewGroup obtain;

    @BoundView(isClick = true, value = R.id.intergaldetails_tab_expend)
    private ViewGroup expend;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private IntegralDetailsAdapter adapter;

    /**
     * Paging data from the last response; null before the first success.
     */
    private IntegralDetailsListGet.Info current_info;

    private LinearLayoutManager linearLayoutManager;
    //类型。0=全部;1=收入;2=支出
    private int asyType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_intergal_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("积分明细");
        setRightName("积分规则");

        // Selects the All tab through the normal click path, which colours the tabs and requests
        // page 1 of type 0.
        onClick(all);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new IntegralDetailsAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each case reloads page 1 of the tab already selected, so a refresh never changes
                // the filter.
                switch (asyType) {
                    case 0:
                        asyType = 0;
                        detailsGet.type = "0";
                        detailsGet.page = "1";
                        detailsGet.execute(context, false, 0);
                        break;
                    case 1:
                        detailsGet.page = "1";
                        asyType = 1;
                        detailsGet.type = "1";
                        detailsGet.execute(context, false, 0);
                        break;
                    case 2:
                        detailsGet.page = "1";
                        asyType = 2;
                        detailsGet.type = "2";
                        detailsGet.execute(context, false, 0);
                        break;
                }

            }

            @Override
            public void onLoadMore() {
                // With total 25 and per_page 10, page 2 covers 20, so page 3 is requested; page 3
                // covers 30, so loading stops.
                if (current_info == null || current_info.total <= current_info.current_page * current_info.per_page) {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                } else {
                    // type and page are strings on this request, so the int values are turned into
                    // text.
                    detailsGet.type = asyType + "";
                    detailsGet.page = (current_info.current_page + 1) + "";
                    // Tag 1 sends the result to the append branch of onSuccess.
                    detailsGet.execute(context, false, 1);
                }
            }
        });

        // Sends a first-page request for the current type, which is 0 at this point.
        detailsGet.type = "" + asyType;
        detailsGet.page = "1";
        detailsGet.execute(this);
    }

    private IntegralDetailsListGet detailsGet = new IntegralDetailsListGet(new AsyCallBack<IntegralDetailsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object o, IntegralDetailsListGet.Info info) throws Exception {
            current_info = info;
            if (what == 0) {
                adapter.setList(info.list);
                // The empty state is decided only on the first page; an empty appended page leaves
                // the list visible.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无积分明细");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        // Clears both spinners and shows the tab strip once a request ends.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    public void onRightClick(View view) {
        // Opens the points rules screen through startVerifyActivity.
        startVerifyActivity(IntegralRegulationActivity.class);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intergaldetails_tab_all:
                checkId(R.id.intergaldetails_tab_all);
                break;
            case R.id.intergaldetails_tab_expend:
                checkId(R.id.intergaldetails_tab_expend);

                break;
            case R.id.intergaldetails_tab_obtain:
                checkId(R.id.intergaldetails_tab_obtain);

                break;
        }
    }

    /**
     * Unselects all three tabs first so that exactly one ends up highlighted, then sets asyType
     * and requests page 1. expend maps to type 2 and obtain to type 1.
     */
    private void checkId(int id) {

        setTab(all, false);
        setTab(obtain, false);
        setTab(expend, false);

        switch (id) {
            case R.id.intergaldetails_tab_all:
                setTab(all, true);
                asyType = 0;
                detailsGet.type = "0";
                detailsGet.page = "1";
                detailsGet.execute(context, true, 0);
                break;
            case R.id.intergaldetails_tab_expend:
                setTab(expend, true);
                detailsGet.page = "1";
                asyType = 2;
                detailsGet.type = "2";
                detailsGet.execute(context, true, 0);

                break;
            case R.id.intergaldetails_tab_obtain:
                setTab(obtain, true);
                detailsGet.page = "1";
                asyType = 1;
                detailsGet.type = "1";
                detailsGet.execute(context, true, 0);
                break;
        }

    }

    /**
     * Expects child 0 to be the tab's TextView and child 1 a view whose background is recoloured.
     * Selected tabs use main_color for both; unselected tabs use s72 for the text and eight0 for
     * the view. Any exception from the cast or lookup is ignored, leaving the tab unchanged.
     */
    private void setTab(ViewGroup viewGroup, boolean b) {
        try {
            if (b) {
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
