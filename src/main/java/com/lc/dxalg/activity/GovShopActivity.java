/*
 * Shows one shop: its header plus a two-column grid of its goods, both keyed by the shop_id from
 * the launching intent. ShopTopFindGet fills the title, banner, logo, description, collect count
 * and collect icon. GOVGoodsListPost pages the goods. Its callback stores the latest response for
 * the load-more check, replaces the list for type 0 and appends otherwise, and always stops both
 * indicators in onEnd.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.GovshopDetailGoodsAdapter;
import com.lc.dxalg.adapter.ShopDetailsAdapter;
import com.lc.dxalg.conn.GOVGoodsListPost;
import com.lc.dxalg.conn.ShopTopFindGet;
import com.lc.dxalg.entity.GOVGoodsListBean;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.ArrayList;

public class GovShopActivity extends BaseActivity {

    @BoundView(R.id.shop_details_collect_image)
    private ImageView image;
    @BoundView(R.id.shop_details_collect_number)
    private TextView number;
    @BoundView(R.id.shop_details_title)
    private TextView title;
    @BoundView(R.id.shop_details_logo)
    private ImageView logo;
    @BoundView(R.id.shop_details_banner)
    private ImageView banner;
    @BoundView(R.id.shop_details_description)
    private TextView description;

    private XRecyclerView goodsList;
    /**
     * Latest goods page response; stays null until the first success, and onLoadMore reads its
     * page fields to decide whether to fetch more.
     */
    GOVGoodsListBean goodsListBean;
    GovshopDetailGoodsAdapter govshopDetailGoodsAdapter;

    /**
     * Overwritten in onCreate from the intent extra, which getStringExtra returns as null when the
     * extra is absent.
     */
    private String shop_id = "";
    private GOVGoodsListPost govGoodsListPost = new GOVGoodsListPost(new AsyCallBack<GOVGoodsListBean>() {
        @Override
        public void onSuccess(String toast, int type, GOVGoodsListBean govGoodsListBean) throws Exception {
            super.onSuccess(toast, type, govGoodsListBean);
            goodsListBean = govGoodsListBean;
            // Type 0 comes from the initial load and from refresh, so both replace the grid; type
            // 1 from load-more appends.
            if (type == 0) {
                govshopDetailGoodsAdapter.replace(goodsListBean.getRes().getData());
            } else {
                govshopDetailGoodsAdapter.addAll(goodsListBean.getRes().getData());
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Runs after success or failure, so the refresh and load-more indicators never stay
            // stuck.
            goodsList.loadMoreComplete();
            goodsList.refreshComplete();
        }
    });

    private ShopTopFindGet shopTopFindGet = new ShopTopFindGet(new AsyCallBack<ShopDetailsAdapter.TitleItem>() {

        @Override
        public void onSuccess(String toast, int type, ShopDetailsAdapter.TitleItem titleItem) throws Exception {
            super.onSuccess(toast, type, titleItem);
            setTitleName(titleItem.title);
            GlideLoader.getInstance().get(GovShopActivity.this, titleItem.banner, banner);
            GlideLoader.getInstance().get(GovShopActivity.this, titleItem.logo, logo);
            // The title text is wrapped in dashes, e.g. "Shop" is shown as "- Shop -".
            title.setText("- " + titleItem.title + " -");
            description.setText(titleItem.description);
            // e.g. a collect_number of 12 shows as "12人收藏".
            number.setText(titleItem.collect_number + "人收藏");
            // An empty collect_state shows the "off" icon; any other value shows the "on" icon.
            image.setImageResource(titleItem.collect_state.equals("") ? R.mipmap.shop_details_collect_off : R.mipmap.shop_details_collect_on);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_shop);
        goodsList = (XRecyclerView) findViewById(R.id.goods_list);
        // Two columns per row.
        goodsList.setLayoutManager(new GridLayoutManager(this, 2));
        goodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                govGoodsListPost.page = 1;
                // Refresh resets to page 1 with type 0, so the response replaces the grid.
                govGoodsListPost.execute(0);
            }

            @Override
            public void onLoadMore() {
                // Stops when there is no response yet or current_page has reached getTotal(); e.g.
                // current page 2 with total 3 fetches page 3, and page 3 with total 3 stops with a
                // toast.
                if (goodsListBean == null
                        || goodsListBean.getRes().getCurrent_page() >= goodsListBean.getRes().getTotal()) {
                    UtilToast.show("暂无更多");
                    goodsList.loadMoreComplete();
                    goodsList.refreshComplete();
                } else {
                    // The next page number is derived from the server's current page, not from a
                    // local counter; type 1 makes the callback append.
                    govGoodsListPost.page = goodsListBean.getRes().getCurrent_page() + 1;
                    govGoodsListPost.execute(1);
                }
            }
        });
        govshopDetailGoodsAdapter = new GovshopDetailGoodsAdapter(this, new ArrayList<>());
        goodsList.setAdapter(govshopDetailGoodsAdapter);
        // The chained assignment gives the header request, the goods request and the field the
        // same shop id before either request runs.
        govGoodsListPost.shop_id = shopTopFindGet.shop_id = shop_id = getIntent().getStringExtra("shop_id");
        shopTopFindGet.execute();
        // The initial goods load uses type 0, so it replaces the grid; the page is not set here,
        // so it keeps the request's own value.
        govGoodsListPost.execute(this, 0);
    }
}
