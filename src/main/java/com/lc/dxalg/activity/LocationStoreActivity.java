/*
 * Shows a list of shops under a banner header, loaded page by page through LocationStoreGet into
 * LocationStoreAdapter. The first load and pull-to-refresh use request type 0, which resets page
 * to 1 and replaces the list and banner. Load-more uses type 1, which advances page and appends.
 * The shared page counter is rolled back when a load-more request fails. The response also decides
 * whether load-more stays enabled and can set the background colour.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.LocationStoreAdapter;
import com.lc.dxalg.conn.LocationStoreGet;
import com.lc.dxalg.entity.BannerEntity;
import com.lc.dxalg.entity.LocationStoreResult;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.lc.dxalg.view.MyBannerView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.pager.Carousel;

import java.util.ArrayList;
import java.util.List;

// 地方馆
public class LocationStoreActivity extends BaseActivity {
    @BoundView(R.id.location_store_recyclerView)
    private XRecyclerView recyclerView;
    @BoundView(R.id.location_layout)
    private LinearLayout layout;
    private LocationStoreAdapter locationAdapter;
    private View headerView;
    private MyBannerView bannerView;
    /**
     * 1-based number of the last requested page. getListData and the callback share it, and the
     * callback decrements it when a load-more request fails.
     */
    private int page = 1;
    private List<BannerEntity> bannerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_location_store_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("地方馆");
        headerView = View.inflate(context, R.layout.header_location_banner_layout, null);
        bannerView = (MyBannerView) headerView.findViewById(R.id.header_banner_view);
        recyclerView.addHeaderView(headerView);
        locationAdapter = new LocationStoreAdapter(context, new OnItemListener());
        recyclerView.setAdapter(locationAdapter);
        // Load-more stays off until a response reports pages beyond the current one.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {//设置上拉下拉的监听
            @Override
            public void onRefresh() {
                getListData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request. For example, with page 3 loaded this asks for
                // page 4; if that fails, the callback sets page back to 3, so the next pull asks
                // for page 4 again.
                page++;
                getListData(false, 1);
            }
        });
        bannerView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<BannerEntity>() {
            @Override
            public void onCarouselItemClick(BannerEntity bannerEntity) throws Exception {
                switch (bannerEntity.skip_type) {
                    case "shop"://店铺详情
                        ShopDetailsActivity.StartActivity(context, bannerEntity.linkUrl);
                        break;
                    case "goods"://商品详情
                        NormalGoodDetailsActivity.StartActivity(context, bannerEntity.linkUrl);
                        break;
                    case "url"://跳转到h5
                        context.startActivity(new Intent(context, HelpCenterWebActivity.class).putExtra("id", bannerEntity.linkUrl).putExtra("title", "详情介绍"));
                        break;
                    default://其他不做任何处理
                        break;
                }
            }
        });
        // Only this first load passes true for isShow; refresh and load-more pass false.
        getListData(true, 0);
    }

    private void getListData(boolean isShow, int type) {
        // Type 0 always restarts from page 1. type is handed to execute, and the callbacks below
        // branch on a type argument with the same meaning: 0 replaces, 1 appends.
        if (type == 0) {
            page = 1;
        }
        locationStoreGet.page = page;
        locationStoreGet.execute(isShow, type);
    }

    private class OnItemListener implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int type, String tag, Object data) {

        }
    }

    private LocationStoreGet locationStoreGet = new LocationStoreGet(new AsyCallBack<LocationStoreResult>() {
        @Override
        public void onSuccess(String toast, int type, LocationStoreResult locationStore) throws Exception {
            if (locationStore.code == 200) {
                bannerList.clear();
                // '#' is prepended here, so bgcolor must be hex digits alone, e.g. "ff6600"
                // becomes "#ff6600". An empty string leaves the background unchanged.
                if (!locationStore.bgcolor.equals("")) {
                    layout.setBackgroundColor(Color.parseColor("#" + locationStore.bgcolor));
                }
                // More pages exist only if current_page differs from last_page and last_page is
                // positive. Page 2 of 5 enables load-more; page 5 of 5, or a last_page of 0,
                // disables it.
                if (locationStore.data.current_page != locationStore.data.last_page && locationStore.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                // A refresh clears the adapter and resets the banner to the single ad in this
                // response before the new page is appended; a load-more only appends.
                if (type == 0) {
                    locationAdapter.clear();
                    bannerList.add(locationStore.ad);
                    bannerView.setItemList(bannerList);
                    locationAdapter.notifyDataSetChanged();
                }
                locationAdapter.addList((List) locationStore.data.data);
            } else {
                if (type == 1) {
                    page--;
                }
                ToastUtils.showShort(locationStore.message);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            if (type == 1) {
                page--;
            }
        }

        @Override
        public void onEnd(String url, int status) throws Exception {
            super.onEnd(url, status);
            // Both are stopped because this one callback serves refresh and load-more alike, so
            // whichever indicator is active ends.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
