/*
 * Lists the goods of the shop named by the "shop_id" intent extra in a pull-to-refresh, load-more
 * recycler view. One request object serves the first load, refresh and load-more; each time only
 * its page changes. The response's what value decides whether the adapter list is replaced or
 * appended to. currentInfo keeps the last page's paging numbers for the load-more check.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodChooseListAdapter;
import com.lc.dxalg.conn.KeFuChooseGoodsListGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class GoodChooseActivity extends BaseActivity {

    @BoundView(R.id.good_choose_recycler_view)
    private XRecyclerView xRecyclerView;
    public GoodChooseListAdapter goodChooseListAdapter;
    /**
     * Last successful page response; null until the first load succeeds, which blocks load-more
     * until then.
     */
    public KeFuChooseGoodsListGet.Info currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_good_choose);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择宝贝");
        xRecyclerView.setAdapter(goodChooseListAdapter = new GoodChooseListAdapter(this));
        xRecyclerView.setLayoutManager(goodChooseListAdapter.verticalLayoutManager(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1 with what 0, so the adapter list is replaced rather than
                // extended.
                shopGoodsListGet.page = 1;
                shopGoodsListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25, current_page 2, per_page 10 gives 25 > 20, so page 3 is
                // requested. At page 3, 25 > 30 is false, so loading stops.
                if (currentInfo != null && currentInfo.total > currentInfo.current_page * currentInfo.per_page) {
                    shopGoodsListGet.page = currentInfo.current_page + 1;
                    shopGoodsListGet.execute(context, false, 1);
                } else {
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.refreshComplete();
                }
            }
        });
        // These parameters are set once here; refresh and load-more reuse them and change only
        // page.
        shopGoodsListGet.user_id = getIntent().getStringExtra("shop_id");
        shopGoodsListGet.isForm = false;
        shopGoodsListGet.page = 1;
        shopGoodsListGet.promotion = "";
        shopGoodsListGet.execute(context);
    }

    /**
     * As a field initializer this runs when the activity is constructed, so the request already
     * exists when onAsyLayoutInit and the listener use it.
     */
    private KeFuChooseGoodsListGet shopGoodsListGet = new KeFuChooseGoodsListGet(new AsyCallBack<KeFuChooseGoodsListGet.Info>() {

        @Override
        public void onSuccess(String toast, int what, Object rootData, KeFuChooseGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            // What 0 replaces the list; any other value appends the new page.
            if (what == 0) {
                goodChooseListAdapter.setList(info.list);
            } else {
                goodChooseListAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped here, so the spinner ends whether the page came from a
            // refresh or a load-more.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
}
