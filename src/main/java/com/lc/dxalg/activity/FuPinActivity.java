/*
 * Shows a paged product list for the fixed class id "441" in an XRecyclerView. onCreate configures
 * the shared ShopGoodsGoodsListGet request and loads page 1 with type 0. Pull-to-refresh resets
 * the request to page 1. Load-more asks for the next page only while more items remain. The
 * request's callback keeps the latest Info for that check, replaces the adapter list for type 0
 * and appends otherwise, and onEnd stops both list indicators.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodListAdapter;
import com.lc.dxalg.conn.ShopGoodsGoodsListGet;
import com.zcx.helper.http.AsyCallBack;

public class FuPinActivity extends BaseActivity {
    protected XRecyclerView dataList;
    private GoodListAdapter goodListAdapter;
    private ShopGoodsGoodsListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fupin);
        setTitleName("扶贫馆");
        dataList = (XRecyclerView) findViewById(R.id.data_list);
        // The class id is set once here, before the first execute at the end of onCreate, and
        // every later page request reuses it.
        shopGoodsGoodsListGet.class_id = "441";
        dataList.setLoadingMoreEnabled(true);
        dataList.setAdapter(goodListAdapter = new GoodListAdapter(this));
        dataList.setLayoutManager(goodListAdapter.verticalLayoutManager(this));
        dataList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                //判断是否还有更多数据
                if (currentInfo != null
                        && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    shopGoodsGoodsListGet.page = currentInfo.current_page + 1;
                    // Type 1 makes onSuccess append the new page instead of replacing the list.
                    shopGoodsGoodsListGet.execute(context, false, 1);
                } else {
                    // No request runs on this branch, so onEnd never fires and the indicators must
                    // be stopped here or they would keep spinning.
                    dataList.refreshComplete();
                    dataList.loadMoreComplete();
                }
            }
        });

        shopGoodsGoodsListGet.page = 1;
        shopGoodsGoodsListGet.execute(context, 0);
    }

    /**
     * Built as a field initializer, before onCreate runs, so the listener and the initial load can
     * use it; its callbacks rely on dataList and goodListAdapter having been assigned in onCreate.
     */
    private ShopGoodsGoodsListGet shopGoodsGoodsListGet = new ShopGoodsGoodsListGet(new AsyCallBack<ShopGoodsGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, ShopGoodsGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 comes from the initial load in onCreate, so the first page replaces whatever
            // the adapter held.
            if (type == 0) {
                goodListAdapter.setList(info.list);
            } else {
                goodListAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            dataList.refreshComplete();
            dataList.loadMoreComplete();
        }
    });

}
