/*
 * Builds the government procurement screen from two requests. The index request fills the banner,
 * the horizontal type strip and the shop list. Tapping a type sends the shop-list request filtered
 * by that type's id, and its response replaces only the shop list. initView creates both adapters
 * with empty lists, and both callbacks write into them.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.EAdapter;
import com.lc.dxalg.adapter.GovShopAdapter;
import com.lc.dxalg.adapter.GovTypeAdapter;
import com.lc.dxalg.conn.GOVIndexPost;
import com.lc.dxalg.conn.GOVShopListPost;
import com.lc.dxalg.entity.GOVIndexBean;
import com.lc.dxalg.view.GovBanner;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;

public class GovActivity extends BaseActivity {

    protected GovBanner govBanner;
    protected RecyclerView typeList;
    protected RecyclerView shopList;

    GovTypeAdapter typeAdapter;
    GovShopAdapter shopAdapter;
    /**
     * Starts in onCreate before initView assigns govBanner and the adapters, so this callback
     * depends on the response arriving after onCreate has finished.
     */
    GOVIndexPost govIndexPost = new GOVIndexPost(new AsyCallBack<GOVIndexBean>() {
        @Override
        public void onSuccess(String toast, int type, GOVIndexBean govIndexBean) throws Exception {
            super.onSuccess(toast, type, govIndexBean);
            govBanner.setItemList(govIndexBean.getAd_lists());
            typeAdapter.replace(govIndexBean.getShop_type());
            shopAdapter.replace(govIndexBean.getShop_lists());
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });

    /**
     * Returns the same GOVIndexBean shape as the index request, but only its shop_lists part is
     * used.
     */
    GOVShopListPost govShopListPost = new GOVShopListPost(new AsyCallBack<GOVIndexBean>() {
        @Override
        public void onSuccess(String toast, int type, GOVIndexBean govIndexBean) throws Exception {
            super.onSuccess(toast, type, govIndexBean);
            shopAdapter.replace(govIndexBean.getShop_lists());
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov);
        setTitleName("政府采购");
        // Only the first page of the index is requested; nothing here asks for later pages.
        govIndexPost.page = 1;
        govIndexPost.execute(false);
        initView();
    }

    private void initView() {
        govBanner = (GovBanner) findViewById(R.id.gov_banner);

        typeList = (RecyclerView) findViewById(R.id.type_list);
        typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        shopList = (RecyclerView) findViewById(R.id.shop_list);
        // Returning false turns off this list's own vertical scrolling.
        shopList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Starts empty and is filled only when the index response calls replace.
        typeAdapter = new GovTypeAdapter(this, new ArrayList<>());
        typeAdapter.setOnItemClickedListener(new EAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // The filter id comes from the tapped type item; the response replaces the shop
                // list rather than appending, so each tap shows only that type's shops.
                govShopListPost.type_id = typeAdapter.get(position).getId();
                govShopListPost.execute(true);
            }
        });
        typeList.setAdapter(typeAdapter);

        shopAdapter = new GovShopAdapter(this, new ArrayList<>());
        shopList.setAdapter(shopAdapter);
    }

}
