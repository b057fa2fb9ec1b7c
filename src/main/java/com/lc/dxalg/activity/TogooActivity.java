/*
 * Coupon centre: loads coupon category tabs, shows the paged coupon list for the chosen category,
 * and lets the user claim a coupon. onAsyLayoutInit sets up the list and requests the tabs. The
 * tab callback makes each tab click reload page 1 for that category. homeCouponListGet fills or
 * extends the adapter and stores the page info in currentInfo, which load-more reads. Claiming a
 * coupon reloads page 1 with the current type_id and notifies MyFragment's registered callback.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeCouponListAdapter;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.conn.GetCouponListGet;
import com.lc.dxalg.conn.HomeCouponListGet;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class TogooActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(value = R.id.togoo_rightiv, isClick = true)
    private ImageView rightIv;

    @BoundView(R.id.togoo_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.empty_view)
    private View emptyView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private HomeCouponListAdapter homeCouponListAdapter;
    private HomeCouponListGet.Info currentInfo;

    @BoundView(R.id.togoo_classily_tab)
    private ClassilyTabView classilyTabView;

    /**
     * Loads the tabs and preselects the first one. With an empty tab list the coupon list is
     * requested without a type.
     */
    private GetCouponListGet goodsTypeLeftListGet = new GetCouponListGet(new AsyCallBack<ClassilyTabItem>() {

        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String str, int what, Object object, ClassilyTabItem t) throws Exception {
            // The tab click handler is attached to the tab data before it is loaded, so each later
            // click resets paging to page 1 and requests that category's coupons.
            t.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem classilyItem) {
                    homeCouponListGet.page = 1;
                    homeCouponListGet.type_id = classilyItem.id;
                    homeCouponListGet.execute(TogooActivity.this.context, false);
                }
            };
            // With no tabs, page 1 is requested without ever setting type_id.
            if (t.list.size() > 0) {
                classilyTabView.load(t, t.list.get(0).id);
            } else {
                homeCouponListGet.page = 1;
                homeCouponListGet.execute(TogooActivity.this.context, false);
            }
        }

        @Override
        public void onEnd(String str, int what) throws Exception {
            Http.getInstance().dismiss();
        }
    });
    private HomeCouponListGet homeCouponListGet = new HomeCouponListGet(new AsyCallBack<HomeCouponListGet.Info>() {
        @Override
        public void onSuccess(String str, int what, Object object, HomeCouponListGet.Info t) throws Exception {
            // currentInfo is kept so onLoadMore can compute the next page. A reply with what 0
            // replaces the list; load-more passes 1, so its reply is appended.
            currentInfo = t;
            if (what == 0) {
                homeCouponListAdapter.setList(t.list);
                if (t.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_5);
                    emptyTv.setText(R.string.noyhq);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                homeCouponListAdapter.addList(t.list);
            }
        }

        @Override
        public void onEnd(String str, int what) throws Exception {
            // This runs after every request, successful or not, so both the refresh and load-more
            // spinners always stop.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    //领取优惠券接口
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String str, int what, Object object, Object t) throws Exception {
            // After a successful claim, page 1 is reloaded with the unchanged type_id so the
            // claimed coupon's state is refreshed.
            homeCouponListGet.page = 1;
            homeCouponListGet.execute(TogooActivity.this);

            // If MyFragment has not registered a callback, or it is of another type, the cast or
            // the call throws and the error is ignored.
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {

            }
        }

        @Override
        public void onEnd(String str, int what) throws Exception {
            // Shows the server message whether the claim succeeded or failed.
            UtilToast.show(str);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_togoo);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("领券中心");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(homeCouponListAdapter = new HomeCouponListAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                homeCouponListGet.page = 1;
                homeCouponListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds the rows loaded so far. For example, total
                // 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is requested. With
                // total 20 the loading indicators are simply closed.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    homeCouponListGet.page = currentInfo.current_page + 1;
                    homeCouponListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // The coupon list is first loaded through the tab callback, not here.
        goodsTypeLeftListGet.execute(this, false);

        homeCouponListAdapter.setOnItemClickCallBack(new HomeCouponListAdapter.onItemClickCallBack() {
            @Override
            public void onItemClick(String couponId) {
                // The claim request reuses one instance, and only coupon_id changes per click.
                couponGetCouponGet.coupon_id = couponId;
                couponGetCouponGet.execute(context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens CouponActivity through startVerifyActivity.
            case R.id.togoo_rightiv:
                startVerifyActivity(CouponActivity.class);
                break;
        }
    }
}
