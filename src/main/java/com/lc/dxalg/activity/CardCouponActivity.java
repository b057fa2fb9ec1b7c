/*
 * Shows a paged list of one shop's coupons, taking the shop id from the
 * GoodDetailsAdapter.TitleItem passed in under "ShopItem". The first load and pull-to-refresh
 * request page 1, and the result replaces the list and toggles the empty view. Load-more requests
 * the next page only while more remain, and its result is appended. onEnd stops both spinners
 * after each request.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.CardCouponAdapter;
import com.lc.dxalg.adapter.GoodDetailsAdapter;
import com.lc.dxalg.conn.CouponCouponListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CardCouponActivity extends BaseActivity {

    /**
     * Paging state from the latest response; it is null until the first one arrives, and load-more
     * then does nothing.
     */
    private CouponCouponListGet.Info currentInfo;

    @BoundView(R.id.card_coupon_recycler_view)
    private XRecyclerView xRecyclerView;
    private CardCouponAdapter cardCouponAdapter;

    @BoundView(R.id.card_coupon_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_card_coupon);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("领取优惠券");

        xRecyclerView.setAdapter(cardCouponAdapter = new CardCouponAdapter(this));
        xRecyclerView.setLayoutManager(cardCouponAdapter.verticalLayoutManager(this));

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                couponCouponListGet.page = 1;
                couponCouponListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // More pages remain while total exceeds current_page × per_page; e.g. total 25 and
                // per_page 10 at page 2 gives 25 > 20, so page 3 is requested, while at page 3 25
                // > 30 fails and only the spinners stop.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    couponCouponListGet.page = currentInfo.current_page + 1;
                    // This call passes 1 and the others pass nothing; onSuccess appends whenever
                    // type is not 0.
                    couponCouponListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });

        // The caller must put a GoodDetailsAdapter.TitleItem under "ShopItem"; its member_id is
        // sent as the shop id.
        couponCouponListGet.shop_id = ((GoodDetailsAdapter.TitleItem)getIntent().getSerializableExtra("ShopItem")).member_id;
        couponCouponListGet.execute(context);
    }

    private CouponCouponListGet couponCouponListGet = new CouponCouponListGet(new AsyCallBack<CouponCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CouponCouponListGet.Info info) throws Exception {
            // Every response, including appended pages, updates the paging state used by
            // load-more.
            currentInfo = info;

            if (type == 0) {
                cardCouponAdapter.setList(info.list);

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
                cardCouponAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both the refresh and the load-more indicators, since either kind of request
            // may have started one.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
}
