/*
 * Lists the user's distributors under two level tabs, and the right button switches between the
 * type "1" list, which is the starting state, and the type "0" list. OnClick is the one path that
 * highlights a tab, resets to page 1 and fires the shared distributionListAsyGet. Tab taps, the
 * right button, pull-to-refresh and the first load all go through it and differ only in whether a
 * dialog is wanted. The level and asyType fields remember the current tab and type, so load-more
 * asks for the next page of the same list. Every reply rewrites both tab counts; replies tagged 0
 * replace the list and drive the empty view, and others append.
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
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class DistributorActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true,value = R.id.distribution_level_one)
    private ViewGroup levelOne;
    @BoundView(isClick = true,value = R.id.distribution_level_two)
    private ViewGroup levelTwo;
    @BoundView(R.id.distribution_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(R.id.distribution_vg)private View tabview;
    private MemberDistributionListAsyGet.Info.DistributionBean currentDistributionBean;
    private DistributionLsitAdapter distributionLsitAdapter;
    /**
     * Starts at "1" to match the first right-button label; only onRightClick flips it.
     */
    private String asyType = "1";
    /**
     * The selected tab, "1" or "2". It is written only inside OnClick and read by refresh,
     * load-more and the right button.
     */
    private String level = "1";
    @BoundView(R.id.empty_tv)private TextView emptyTv;
    @BoundView(R.id.empty_iv)private ImageView emptyIv;
    @BoundView(R.id.distribution_empty_view)private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distributor);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销商");
        setRightName("产生佣金");
        // Selects level one and sends the first-page request with a dialog.
        onClick(levelOne);
        recyclerView.setAdapter(distributionLsitAdapter=new DistributionLsitAdapter(this));
        recyclerView.setLayoutManager(distributionLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the current tab without a dialog.
                switch (level){
                    case "1":
                        OnClick(levelOne,false);
                        break;
                    case "2":
                        OnClick(levelTwo,false);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // With total 45, per_page 20 and current_page 2, 45 > 40, so page 3 of the same
                // level and type is requested. After that, 45 > 60 fails and the spinners just
                // stop.
                if ( currentDistributionBean != null && currentDistributionBean.total>(currentDistributionBean.current_page*currentDistributionBean.per_page)){
                    distributionListAsyGet.level = level;
                    distributionListAsyGet.page = ""+(currentDistributionBean.current_page+1);
                    distributionListAsyGet.type = asyType;
                    distributionListAsyGet.execute(context,false,1);
                }else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        asyType = asyType.equals("0")?"1":"0";
        // The adapter gets the new type before the reload, so rows built from the reply use it.
        distributionLsitAdapter.setType(asyType);
        setRightName(asyType.equals("0")?"未产生佣金":"产生佣金");
        // The tab stays the same; only the type changes, and the list restarts at page 1.
        if (level.equals("1")){
            OnClick(levelOne,true);
        }else {
            OnClick(levelTwo,true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.distribution_level_one:
                OnClick(levelOne,true);
                break;
            case R.id.distribution_level_two:
                OnClick(levelTwo,true);
                break;
        }
    }

    /**
     * Clears both tabs first so that only the chosen one ends up highlighted. needDialog true
     * calls execute(this) and false calls execute(this,false). A view that is neither tab leaves
     * both unhighlighted and sends no request.
     */
    public void OnClick(View view,boolean needDialog){
        setTab(levelOne,false);
        setTab(levelTwo,false);
        switch (view.getId()){
        case R.id.distribution_level_one:
            setTab(levelOne,true);
            distributionListAsyGet.type = asyType;
            // The chained assignment also updates the level field, so later load-more and refresh
            // calls stay on this tab.
            distributionListAsyGet.level = level = "1";
            distributionListAsyGet.page = "1";
            if (needDialog){
                distributionListAsyGet.execute(this);
            }else {
                distributionListAsyGet.execute(this,false);
            }
            break;
        case R.id.distribution_level_two:
            setTab(levelTwo,true);
            distributionListAsyGet.type = asyType;
            distributionListAsyGet.level = level = "2";
            distributionListAsyGet.page = "1";
            if (needDialog){
                distributionListAsyGet.execute(this);
            }else{
                distributionListAsyGet.execute(this,false);
            }
            break;
    }
    }

    /**
     * Child 0 is the label and child 1 the underline. Any exception from a different child layout
     * is swallowed, so styling never stops the request that follows.
     */
    private void setTab(ViewGroup vg,boolean isSelect){
        try {
            if (isSelect){
                ((TextView) vg.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                vg.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            }else {
                ((TextView) vg.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
                vg.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        }catch (Exception e){

        }
    }

    /**
     * 网络请求
     */
    private MemberDistributionListAsyGet distributionListAsyGet = new MemberDistributionListAsyGet(new AsyCallBack<MemberDistributionListAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object o, MemberDistributionListAsyGet.Info info) throws Exception {
            // Stored from every reply, appends included, for the next load-more check. The tab
            // counts below are rewritten each time as well.
            currentDistributionBean = info.distributionBean;
            ((TextView)levelOne.getChildAt(0)).setText("一级("+info.levelBean.one_level+")");
            ((TextView)levelTwo.getChildAt(0)).setText("二级("+info.levelBean.two_level+")");
            if (type == 0) {
                distributionLsitAdapter.setList(info.distributionBean.list);
                // Only a full reload decides the empty view; appended pages never change it.
                if (info.distributionBean.list.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_3);
                    emptyTv.setText("暂无没有数据 \n 加油吧");
                }else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }else {
                distributionLsitAdapter.addList(info.distributionBean.list);
            }
        }

        @Override
        public void onFail(String str, int type) throws Exception {
            ((TextView)levelOne.getChildAt(0)).setText("一级(0)");
            ((TextView)levelTwo.getChildAt(0)).setText("二级(0)");
        }

        @Override
        public void onEnd(String str, int type) throws Exception {
            // Both spinners are cleared because refresh or load-more may have started this
            // request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // The tab bar is made visible here, once a request has ended.
            tabview.setVisibility(View.VISIBLE);
        }
    });
}
