/*
 * Lists the goods of one shop category with keyword search, sorting, pull-to-refresh and paging.
 * The intent's keyword, shop_id and id extras seed ShopGoodsListGet. The screen bar's callbacks
 * change the sort fields, reset to page 1 and resend the request. Replies with what 0 replace the
 * list and toggle the empty view, while what 1 appends a page. currentInfo keeps the last reply's
 * paging numbers for onLoadMore, and onEnd stops both the refresh and load-more indicators after
 * any reply.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopClassilyGoodAdapter;
import com.lc.dxalg.conn.ShopGoodsListGet;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.view.ScreenOneView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 分类商品
 */
public class ShopClassilyGoodActivity extends BaseActivity {
    @BoundView(R.id.shop_classily_good_recycler_view)
    private XRecyclerView recyclerView;

    private ShopClassilyGoodAdapter shopClassilyGoodAdapter;
    @BoundView(R.id.shop_classily_screen)
    private ScreenOneView screenOneView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.shop_classily_good_empty_view)
    private View emptyView;

    /**
     * Holds the last successful reply. It is null until the first success, and while null,
     * load-more only clears its indicators.
     */
    private ShopGoodsListGet.Info currentInfo;

    private ShopGoodsListGet shopGoodsListGet = new ShopGoodsListGet(new AsyCallBack<ShopGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            onScreenCallBack.handler(context);
            // what is 0 for first-page requests and 1 for the load-more request sent from
            // onLoadMore.
            if (what == 0) {
                shopClassilyGoodAdapter.setList(info.list);
                // An empty first page hides the list and shows the empty view with its image and
                // hint text.
                if (info.list.size() == 0) {
                    //显示空布局
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_4);
                    emptyTv.setText("没有找到您想要的宝贝\n换一个关键词吧");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                shopClassilyGoodAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_classily_good);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setRightName("搜索");
        setKeyword(getIntent().getStringExtra("keyword"));
        shopGoodsListGet.title = getIntent().getStringExtra("keyword");
        shopGoodsListGet.user_id = getIntent().getStringExtra("shop_id");
        shopGoodsListGet.parenTid = getIntent().getStringExtra("id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(shopClassilyGoodAdapter = new ShopClassilyGoodAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and its reply replaces the list through what 0.
                shopGoodsListGet.page = 1;
                shopGoodsListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // More pages exist while total exceeds pages loaded times page size. With total
                // 25, current_page 2 and per_page 10, 25 > 20, so page 3 is requested; with total
                // 20, nothing is sent and the indicators are just cleared.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    shopGoodsListGet.page = currentInfo.current_page + 1;
                    shopGoodsListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        screenOneView.setOnScreenCallBack(this.onScreenCallBack);
        // Init executes no request directly: it wires the screen callbacks and then calls refresh
        // on the screen view.
        screenOneView.refresh();
    }

    @Override
    public void onRightClick(View v) {
        // Search needs a keyword. A search resets to page 1 and keeps the current sort fields.
        if (TextUtils.isEmpty(getKeyword())) {
            UtilToast.show("请输入搜索关键字");
            return;
        }
        shopGoodsListGet.page = 1;
        shopGoodsListGet.title = getKeyword();
        shopGoodsListGet.execute(context);
    }

    private ScreenOneView.OnScreenCallBack onScreenCallBack = new ScreenOneView.OnScreenCallBack() {
        @Override
        public void onMultiple() {
            // Every sort option resets page to 1 so the new order starts from the top; this one
            // clears both sort fields.
            shopGoodsListGet.page = 1;
            shopGoodsListGet.rank = "";
            shopGoodsListGet.order = "";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onVolume() {
            shopGoodsListGet.page = 1;
            shopGoodsListGet.rank = "desc";
            // Sorts by sale_number, highest first.
            shopGoodsListGet.order = "sale_number";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onBoutique() {
            shopGoodsListGet.page = 1;
            // Sorts by create_time with rank left empty.
            shopGoodsListGet.rank = "";
            shopGoodsListGet.order = "create_time";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onPrice(int type) {
            shopGoodsListGet.page = 1;
            shopGoodsListGet.order = "price";
            // A type of 1 sorts price ascending; any other value sorts descending.
            shopGoodsListGet.rank = type == 1 ? "asc" : "desc";
            shopGoodsListGet.execute(context);
        }

        @Override
        public void onForm(boolean form) {
            // Switches the form of the list already loaded and records it on the request for later
            // pages. The adapter redraws only when the list calls finish.
            BaseArrayList baseArrayList = (BaseArrayList) shopClassilyGoodAdapter.getList();
            shopGoodsListGet.isForm = form;
            baseArrayList.form(form, new BaseArrayList.OnForm() {
                @Override
                public void finish() {
                    shopClassilyGoodAdapter.notifyDataSetChanged();
                }
            });
        }
    };
}
