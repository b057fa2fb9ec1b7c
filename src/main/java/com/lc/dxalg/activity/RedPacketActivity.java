package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.RedPacketAdapter;
import com.lc.dxalg.conn.MemberMyPocketAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * Shows the user's red packets under three tabs: unused, used and expired. Each tab click restyles
 * the tabs, sets the adapter's mode, resets to page 1 and sets the status and time filters before
 * fetching. The response callback replaces the list and shows or hides the empty view for a what
 * of 0, and appends rows for the load-more what of 1. onEnd stops the indicators and reveals the
 * tab strip. onAsyLayoutInit starts everything by simulating a click on the unused tab, and the
 * title's right button opens the rules page in a web screen.
 */
public class RedPacketActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.redpacket_xrecyclerview)
    private XRecyclerView xRecyclerView;

    /**
     * The tab strip is made visible in onEnd, so it appears only after a request has finished.
     */
    @BoundView(R.id.redpacket_tab)
    private View tabView;
    @BoundView(value = R.id.redpacket_tab_unused, isClick = true)
    private ViewGroup unuse;
    @BoundView(value = R.id.redpacket_tab_used, isClick = true)
    private ViewGroup usedhistory;
    @BoundView(value = R.id.redpacket_tab_stale, isClick = true)
    private ViewGroup stale;

    private RedPacketAdapter adapter;

    /**
     * Holds the paging fields of the last response; onLoadMore uses them and sets the next page
     * number from current_page.
     */
    private MemberMyPocketAsyGet.Info currentInfo;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.redpacket_empty_view)
    private View emptyView;

    private MemberMyPocketAsyGet memberMyPocketAsyGet = new MemberMyPocketAsyGet(new AsyCallBack<MemberMyPocketAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object object, MemberMyPocketAsyGet.Info info) throws Exception {
            currentInfo = info;
            // A what of 0 replaces the list and switches between the empty view and the list. Load
            // more passes 1 and only appends, so the empty state is left as it was.
            if (what == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无红包");
                } else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_redpacket);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("红包");
        setRightName("使用规则");
        xRecyclerView.setAdapter(adapter = new RedPacketAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberMyPocketAsyGet.page = 1;
                // Refresh keeps the status and time filters set by the last tab click and only
                // resets the page.
                memberMyPocketAsyGet.execute(RedPacketActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 12 with per_page 10. At current_page 1, 12 > 10, so page 2 is
                // requested. At page 2, 12 > 20 fails and only the indicators stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    memberMyPocketAsyGet.page = currentInfo.current_page + 1;
                    memberMyPocketAsyGet.execute(RedPacketActivity.this, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        // Simulating a click on the unused tab highlights it and issues the first request with its
        // filters.
        onClick(unuse);
    }

    @Override
    public void onRightClick(View v) {
        // The url and title are passed as extras to WebActivity3 for the rules page.
        context.startActivity(new Intent(context, WebActivity3.class)
                .putExtra("title", "红包规则")
                .putExtra("url", "https://www.shop.example/index.php/mobile/user_info/packet_rule.html?app=android"));
    }

    @Override
    public void onClick(View v) {
        // All three tabs are reset before the clicked one is highlighted; reversing the order
        // would un-highlight the clicked tab, which is always one of the three.
        setTab(unuse, false);
        setTab(usedhistory, false);
        setTab(stale, false);
        setTab((ViewGroup) v, true);
        switch (v.getId()) {
            case R.id.redpacket_tab_unused:
                // The filters per tab are: unused uses status 0 and time 0, used uses status 1 and
                // time 0, and expired uses status 0 and time 1. setUnused gets 0, 1 or 2 to match
                // the tab.
                adapter.setUnused(0);
                memberMyPocketAsyGet.page = 1;
                // The chained assignment sets both time and status to "0".
                memberMyPocketAsyGet.status = memberMyPocketAsyGet.time = "0";
                memberMyPocketAsyGet.execute(this);
                break;
            case R.id.redpacket_tab_used:
                adapter.setUnused(1);
                memberMyPocketAsyGet.page = 1;
                memberMyPocketAsyGet.time = "0";
                memberMyPocketAsyGet.status = "1";
                memberMyPocketAsyGet.execute(this);
                break;
            case R.id.redpacket_tab_stale:
                adapter.setUnused(2);
                memberMyPocketAsyGet.page = 1;
                memberMyPocketAsyGet.time = "1";
                memberMyPocketAsyGet.status = "0";
                memberMyPocketAsyGet.execute(this);
                break;
        }
    }

    /**
     * Expects child 0 to be the label TextView and child 1 to be the indicator view. If the layout
     * differs, the cast or null exception is swallowed and the tab may be left partly styled.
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
        } catch (Exception ignored) {
        }
    }
}
