/*
 * Lists shops matching a keyword, first the "keyword" extra passed by the search screen, then any
 * keyword the user enters again. Unlike the order search, the first query runs as soon as the
 * layout is ready. The one request object keeps title and page across new searches, refreshes and
 * load-more calls. Refresh passes type 0 and load-more passes 1; the callback replaces the list on
 * 0 and appends otherwise, while currentInfo holds the last reply's paging data.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.SearchShopAdapter;
import com.lc.dxalg.conn.ShopShopListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SearchShopActivity extends BaseActivity {

    @BoundView(R.id.search_shop_recycler_view)
    private XRecyclerView recyclerView;
    private SearchShopAdapter searchShopAdapter;
    private ShopShopListGet.Info currentInfo;
    @BoundView(R.id.search_shop_empty_view)
    private View emptyView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        // The extra is shown in the keyword box and used as the first query's title.
        shopShopListGet.title = getIntent().getStringExtra("keyword");
        setKeyword(shopShopListGet.title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current title and restarts at page 1.
                shopShopListGet.page = 1;
                shopShopListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // With total 12, current_page 1, per_page 10, 12 > 10 asks for page 2; on page 2,
                // 12 > 20 fails and only the spinners are stopped.
                if (currentInfo != null && currentInfo.total > (currentInfo.current_page * currentInfo.per_page)) {
                    shopShopListGet.page = currentInfo.current_page + 1;
                    shopShopListGet.execute(context, false, 1);

                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // The adapter is set before the first request because the callback writes into it.
        recyclerView.setAdapter(searchShopAdapter = new SearchShopAdapter(this));
        shopShopListGet.execute(context);
    }

    private ShopShopListGet shopShopListGet = new ShopShopListGet(new AsyCallBack<ShopShopListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopShopListGet.Info shopListGet) throws Exception {
            // Kept for every reply, so load-more always starts from the newest page.
            currentInfo = shopListGet;
            if (type == 0) {
                searchShopAdapter.setList(shopListGet.list);
                // Only a replacing load shows the empty view, with a hint to try another keyword.
                if (shopListGet.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_4);
                    emptyTv.setText("没有找到您想要的店铺\n换一个关键词吧");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Appended pages never toggle the empty view.
                searchShopAdapter.addList(shopListGet.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Ends both refresh and load-more spinners after any reply.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

        }
    });

    @Override
    public void onRightClick(View v) {
        String keyword = getKeyword();
        // Only an exactly empty string is rejected here.
        if (keyword.equals("")) {
            UtilToast.show("请输入搜索关键字");
            return;
        }
        shopShopListGet.title = keyword;
        // A new keyword starts again at page 1, so earlier paging does not carry over.
        shopShopListGet.page = 1;
        shopShopListGet.execute(this);
    }
}
