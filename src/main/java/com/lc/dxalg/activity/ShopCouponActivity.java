/*
 * Shows a paged, pull-to-refresh list of coupons for the order total passed in by the caller.
 * StartActivity stores the caller's callback in a static field and puts the price into the intent.
 * onAsyLayoutInit copies that price into the shared request and loads the first page. Refresh and
 * load-more reuse the same request, and paging is driven by the last successful response. The
 * static callback is cleared when the screen is destroyed.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopCouponAdapter;
import com.lc.dxalg.conn.MemberOrderCouponListGet;
import com.lc.dxalg.recycler.item.CouponItem;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class ShopCouponActivity extends BaseActivity {
    @BoundView(R.id.shop_coupon_recycler_view)
    private XRecyclerView recyclerView;
    private ShopCouponAdapter shopCouponAdapter;
    @BoundView(R.id.shop_coupon_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    // 根据订单金额获取优惠券
    private MemberOrderCouponListGet memberOrderCouponListGet = new MemberOrderCouponListGet(new AsyCallBack<MemberOrderCouponListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberOrderCouponListGet.Info info) throws Exception {
            // On code 200 the response is kept in currentInfo so that onLoadMore can work out the
            // next page. Any other code only shows the server message, and the current list stays
            // as it is.
            if (info.code == 200){
                currentInfo=info;
                // Type 1 comes only from onLoadMore and appends the page. Every other type
                // replaces the whole list.
                if (type==0){
                    shopCouponAdapter.setList(info.list);
                    // An empty first page hides the list and shows the placeholder image and text
                    // instead.
                    if (info.list.size()==0){
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        emptyIv.setImageResource(R.mipmap.empty_iv_5);
                        emptyTv.setText("暂无可用优惠券");
                    }else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }else {
                    shopCouponAdapter.addList(info.list);
                }
            }else {
                ToastUtils.showShort(info.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped, because either refresh or load-more may have started
            // this request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    private String total_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_coupon);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("优惠券");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(shopCouponAdapter = new ShopCouponAdapter(context));
        recyclerView.setLayoutManager(shopCouponAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderCouponListGet.page = 1;
                memberOrderCouponListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // Before any successful response there is no paging data, so the spinner is just
                // stopped.
                if (currentInfo == null) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    return;
                }

                // For example, with total 25, current_page 2 and per_page 10, 25 > 20 is true, so
                // page 3 is requested. On page 3, 25 > 30 is false and loading stops.
                if (currentInfo.total >
                        currentInfo.current_page * currentInfo.per_page) {
                    memberOrderCouponListGet.page = currentInfo.current_page + 1;
                    memberOrderCouponListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // The price must be set on the request before the first execute. Later refreshes reuse the
        // same request and therefore the same price.
        total_price = getIntent().getStringExtra("total_price");
        memberOrderCouponListGet.price=total_price;

        memberOrderCouponListGet.execute(context);
    }

    @Override
    protected void onDestroy() {
        // This releases the static reference, so the caller's callback is not held after this
        // screen is gone.
        OnShopCouponCallBack=null;
        super.onDestroy();
    }

    /**
     * This holds the last successful response and is null until one arrives.
     */
    private MemberOrderCouponListGet.Info currentInfo;

    public static OnShopCouponCallBack OnShopCouponCallBack;

    /**
     * The callback is stored statically before the activity starts, and a second call overwrites
     * it.
     */
    public static void StartActivity(Context context, String price, OnShopCouponCallBack callBack) {
        OnShopCouponCallBack =callBack;
        context.startActivity(new Intent(context, ShopCouponActivity.class).putExtra("total_price", price));
    }


    public interface OnShopCouponCallBack {
        void onShopCoupon(CouponItem item);
    }
}
