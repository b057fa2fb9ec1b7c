/*
 * Lists the user's coupons under three tabs (unused, used and expired) with paged loading. A tab
 * click restyles the tabs, tells the adapter which kind it shows, and resets the shared request to
 * page 1 with that tab's status and time filters. Each response updates the three tab counts, is
 * stored in currentInfo, and either replaces or extends the list; onLoadMore reads currentInfo to
 * decide whether another page exists. The request object is a single field, so refresh and load
 * more reuse whatever filters the last tab click set.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CouponAdapter;
import com.lc.dxalg.conn.CouponListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.coupon_tab_unuse)
    private ViewGroup unuse;
    @BoundView(isClick = true, value = R.id.coupon_tab_usedhistory)
    private ViewGroup usedhistory;
    @BoundView(isClick = true, value = R.id.coupon_tab_stale)
    private ViewGroup stale;

    @BoundView(R.id.coupon_xrecyclerview)
    private XRecyclerView xRecyclerView;

    private CouponAdapter adapter;

    @BoundView(R.id.coupon_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(R.id.coupon_tab)
    private View tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_coupon);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("优惠券");
        setRightName("使用规则");
        // The adapter must exist before onClick(unuse) below, because onClick calls setUnused on
        // it.
        xRecyclerView.setAdapter(adapter = new CouponAdapter(this));
        xRecyclerView.setLayoutManager(adapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh keeps the current tab's filters and only rewinds the page.
                couponlist.page = 1;
                couponlist.execute(CouponActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // Another page exists while total exceeds the rows already covered. With total 25
                // and per_page 10, page 2 gives 25 > 20, so page 3 is requested; page 3 gives 25 >
                // 30, which stops. A null currentInfo, before any response, also stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    couponlist.page = currentInfo.current_page + 1;
                    // Type 1 makes onSuccess append the rows instead of replacing the list.
                    couponlist.execute(CouponActivity.this, false, 1);
                } else {
                    // Both indicators are stopped here because no request runs that would reach
                    // onEnd.
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        // Selects the unused tab and loads its first page when the screen opens.
        onClick(unuse);
    }

    @Override
    public void onRightClick(View v) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", "https://www.shop.example/index.php/mobile/user_info/app_coupon_rule").putExtra("title", "优惠券使用说明"));
    }

    /**
     * Styles the first child of a tab, which must be a TextView; if the cast fails, the exception
     * is swallowed and the tab keeps its look.
     */
    private void setTab(ViewGroup v, boolean isSelect) {
        try {
            TextView textView = (TextView) v.getChildAt(0);
            if (isSelect) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
                textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
            } else {
                textView.setTextColor(getResources().getColor(R.color.s72));
                textView.setBackgroundColor(getResources().getColor(R.color.eight0));
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onClick(View v) {
        // All three tabs are cleared first so that only the clicked one ends up highlighted.
        setTab(unuse, false);
        setTab(usedhistory, false);
        setTab(stale, false);
        setTab((ViewGroup) v, true);
        switch (v.getId()) {
            case R.id.coupon_tab_unuse:
                adapter.setUnused(0);
                couponlist.page = 1;
                // Filter pairs: unused is status 0 and time 0, used is status 1 and time 0,
                // expired is status 0 and time 1.
                couponlist.status = "0";
                couponlist.time = "0";
                couponlist.execute(this);
                break;
            case R.id.coupon_tab_usedhistory:
                setTab(usedhistory, true);
                adapter.setUnused(1);
                couponlist.page = 1;
                couponlist.status = "1";
                couponlist.time = "0";
                couponlist.execute(this);
                break;
            case R.id.coupon_tab_stale:
                setTab(stale, true);
                adapter.setUnused(2);
                couponlist.page = 1;
                couponlist.status = "0";
                couponlist.time = "1";
                couponlist.execute(this);
                break;
        }
    }

    private CouponListGet.Info currentInfo;

    private CouponListGet couponlist = new CouponListGet(new AsyCallBack<CouponListGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object head, CouponListGet.Info info) throws Exception {
            ((TextView) unuse.getChildAt(0)).setText(info.stat.unused.equals("0") ? "未使用( 0 )" : "未使用( " + info.stat.unused + " )");
            ((TextView) usedhistory.getChildAt(0)).setText(info.stat.been_used.equals("0") ? "使用记录( 0 )" : "使用记录( " + info.stat.been_used + " )");
            ((TextView) stale.getChildAt(0)).setText(info.stat.stale.equals("0") ? "已过期( 0 )" : "已过期( " + info.stat.stale + " )");
            currentInfo = info;
            // Type 0 covers the first load and refresh: the list is replaced, and the empty view
            // is shown when the page has no rows.
            if (type == 0) {
                adapter.setList(info.list);
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText("暂无优惠券");
                } else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            ((TextView) unuse.getChildAt(0)).setText("未使用( 0 )");
            ((TextView) usedhistory.getChildAt(0)).setText("使用记录( 0 )");
            ((TextView) stale.getChildAt(0)).setText("已过期( 0 )");
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // The tab bar is revealed once a response has ended, and the refresh and load-more
            // indicators are stopped here.
            tabView.setVisibility(View.VISIBLE);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });
}
