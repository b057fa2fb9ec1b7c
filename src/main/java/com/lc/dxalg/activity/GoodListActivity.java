/*
 * Shows a paged product search that can be filtered by keyword, sorted and narrowed by price.
 * Every query goes through one shared list request. The tab view callbacks, the search button and
 * the pull-to-refresh listener set its page, sort and price fields before calling execute.
 * onSuccess keeps the latest page info for paging and then either replaces the list and toggles
 * the empty view or appends a page. The grid/list style button converts the items already loaded
 * and redraws them.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GoodListAdapter;
import com.lc.dxalg.conn.ShopGoodsGoodsListGet;
import com.lc.dxalg.recycler.BaseArrayList;
import com.lc.dxalg.view.GoodListTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

public class GoodListActivity extends BaseActivity {

    @BoundView(R.id.title_keyword)
    private EditText ed;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @BoundView(R.id.good_list_empty_view)
    private View emptyView;

    @BoundView(R.id.good_list_tab_view)
    private GoodListTabView goodListTabView;

    @BoundView(R.id.good_list_recycler_view)
    private XRecyclerView recyclerView;

    private GoodListAdapter goodListAdapter;

    /**
     * Only a what of 0 replaces the list and updates the empty view. Load more passes 1, so its
     * page is appended instead.
     */
    private ShopGoodsGoodsListGet shopGoodsGoodsListGet = new ShopGoodsGoodsListGet(new AsyCallBack<ShopGoodsGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, ShopGoodsGoodsListGet.Info cnnic) throws Exception {
            // Reports the finished request to the tab view callback. Any failure there is ignored
            // so the list still updates.
            try {
                onScreenCallBack.handler(context);
            } catch (Exception e) {
            }

            // Kept for onLoadMore, which works out the next page and the end of the results from
            // it.
            currentInfo = cnnic;

            if (what == 0) {
                goodListAdapter.setList(cnnic.list);
                // An empty result hides the list and shows the no-result picture and text, and any
                // non-empty result restores the list.
                if (cnnic.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_4);
                    emptyTv.setText("没有找到您想要的宝贝\n换一个关键词吧");
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else
                goodListAdapter.addList(cnnic.list);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped for every outcome, since this one callback serves
            // refresh and load more alike.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_good_list);
    }

    private GoodListTabView.OnScreenCallBack onScreenCallBack;


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setRightName("搜索");
        // The title extra fills both the keyword box and the request, so the first query searches
        // it. goods_id and class_id narrow the same request.
        setKeyword(shopGoodsGoodsListGet.title = getIntent().getStringExtra("title"));
        shopGoodsGoodsListGet.goods_id = getIntent().getStringExtra("goods_id");
        shopGoodsGoodsListGet.class_id = getIntent().getStringExtra("class_id");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(goodListAdapter = new GoodListAdapter(this));
        recyclerView.setLayoutManager(goodListAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Stops once everything is loaded or no result has arrived yet. With total 45 and
                // 20 per page, after page 2 the test 45 <= 40 fails, so page 3 is requested. After
                // page 3, 45 <= 60 holds and no request is made.
                if (currentInfo == null || currentInfo.total <= currentInfo.per_page * currentInfo.current_page) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                    return;
                }
                shopGoodsGoodsListGet.page = currentInfo.current_page + 1;
                shopGoodsGoodsListGet.execute(context, false, 1);
            }
        });

        // Each tab callback goes back to page 1 because the order or filter changed. The reference
        // is kept so onSuccess can report to it.
        goodListTabView.setOnScreenCallBack(onScreenCallBack = new GoodListTabView.OnScreenCallBack() {
            @Override
            public void onMultiple() {
                shopGoodsGoodsListGet.page = 1;
                // Clears both sort fields, while the price bounds set by onScreen stay.
                shopGoodsGoodsListGet.rank = "";
                shopGoodsGoodsListGet.order = "";
                shopGoodsGoodsListGet.execute(context);
            }

            @Override
            public void onVolume() {
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.rank = "desc";
                shopGoodsGoodsListGet.order = "sale_number";
                shopGoodsGoodsListGet.execute(context);
            }

            @Override
            public void onPrice(int type) {
                shopGoodsGoodsListGet.page = 1;
                shopGoodsGoodsListGet.order = "price";
                // A type of 1 sorts by price descending, and any other value sorts ascending.
                shopGoodsGoodsListGet.rank = type == 1 ? "desc" : "asc";
                shopGoodsGoodsListGet.execute(context);
            }

            @Override
            public void onScreen(String leftData, String rightData) {
                shopGoodsGoodsListGet.page = 1;
                // Only the price bounds change, so the current sort order stays in force.
                shopGoodsGoodsListGet.low_price = leftData;
                shopGoodsGoodsListGet.high_price = rightData;
                shopGoodsGoodsListGet.execute(context);
            }
        });
        // Runs last, once the adapter, the paging listener and the tab callbacks are all in place.
        goodListTabView.refresh();
    }

    @Override
    public void onRightClick(View v) {
        // An empty keyword is refused before it reaches the request, so refresh and sorting keep
        // the previous search.
        String keyword = getKeyword();
        UtilKeyBoard.closeKeybord(ed);
        if (TextUtils.isEmpty(keyword)) {
            UtilToast.show("请输入搜索关键字");
            return;
        }
        shopGoodsGoodsListGet.title = keyword;
        // A new keyword starts again from page 1, keeping the current sort and price range.
        shopGoodsGoodsListGet.page = 1;
        shopGoodsGoodsListGet.execute(context);
    }

    @Override
    public void onRightItemClick(View v) {
        ((ImageView) v).setImageResource((shopGoodsGoodsListGet.isForm = !shopGoodsGoodsListGet.isForm) ? R.mipmap.classily_format_list : R.mipmap.classily_format);
        goodListAdapter.getList().form(shopGoodsGoodsListGet.isForm, new BaseArrayList.OnForm() {
            @Override
            public void finish() {
                goodListAdapter.notifyDataSetChanged();
            }
        });
    }

    private ShopGoodsGoodsListGet.Info currentInfo;

    public static void StartActivity(Context context, String goodsId, String title, String classId) {
        context.startActivity(new Intent(context, GoodListActivity.class).putExtra("goods_id", goodsId).putExtra("title", title).putExtra("class_id", classId));
    }

    /**
     * Hides the keyboard both through the helper and directly through the input method service,
     * and takes focus off the keyword box.
     */
    public void closeEd() {
        UtilKeyBoard.closeKeybord(ed);
        ed.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
