/*
 * Lists a shop's categories and opens a category's goods on tap. onAsyLayoutInit builds the
 * adapter, then sends ShopShopGoodsListGet with the shop_id extra, and onSuccess fills the adapter
 * with the returned items.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.ShopClassilyAdapter;
import com.lc.dxalg.conn.ShopShopGoodsListGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

public class ShopClassilyActivity extends BaseActivity {

    @BoundView(R.id.shop_classily_recycler_view)
    private RecyclerView recyclerView;
    private ShopClassilyAdapter shopClassilyAdapter;
    private ShopShopGoodsListGet shopShopGoodsListGet = new ShopShopGoodsListGet(new AsyCallBack<List<AppRecyclerAdapter.Item>>() {

        @Override
        public void onSuccess(String t, int m, List<AppRecyclerAdapter.Item> items) throws Exception {
            // An empty reply leaves the adapter's current list in place, and failures are ignored.
            if (items.size() > 0) {
                shopClassilyAdapter.setList(items);
            }
        }

        @Override
        public void onFail(String msg, int error) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_classily);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("店铺分类");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the request runs, since onSuccess writes into it.
        recyclerView.setAdapter(shopClassilyAdapter = new ShopClassilyAdapter(this) {
            @Override
            public void startAcitivty(String id, String keyword) {
                // Reuses this activity's own intent, so its shop_id extra travels on for
                // ShopClassilyGoodActivity to read; id and keyword are added for the tapped
                // category.
                context.startActivity(getIntent().setClass(context, ShopClassilyGoodActivity.class).putExtra("id", id).putExtra("keyword", keyword));
            }
        });
        shopShopGoodsListGet.user_id = getIntent().getStringExtra("shop_id");
        shopShopGoodsListGet.execute(context);
    }
}
