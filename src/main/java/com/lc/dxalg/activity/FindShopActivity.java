/*
 * Shows a banner, category tabs and a paged shop list. The category request runs first. On success
 * it wires tab clicks, adds a banner item and the tab item to the list, loads the same tab item
 * into a floating ClassilyTabView, then starts the first shop page. A category click sets type_id
 * and reloads page 1. A type 0 response rebuilds the list, keeping only ClassilyTabItem rows and
 * inserting the banner at index 0, while type 1 appends a page. The floating tabs are shown once
 * the list scrolls past its first two positions.
 */
package com.lc.dxalg.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.FindShopAdapter;
import com.lc.dxalg.conn.DiscoverShopGoodsListGet;
import com.lc.dxalg.conn.DiscoverShopTypeListGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

import java.util.List;

/**
 * @方法功能说明：发现好店
 */

public class FindShopActivity extends BaseActivity {
    @BoundView(R.id.find_shop_recycyler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.find_shop_classily_tab)
    private ClassilyTabView classilyTabView;

    private FindShopAdapter adapter;
    /**
     * Paging numbers from the latest shop response, null until the first one arrives.
     */
    private DiscoverShopGoodsListGet.Info currentInfo;
    /**
     * Kept so the scroll listeners can ask for the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_find_shop);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("发现好店");
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setAdapter(adapter = new FindShopAdapter(context));
        recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                discoverShopGoodsListGet.page = 1;
                // Refresh reloads page 1 for whichever type_id is currently set.
                discoverShopGoodsListGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                // With total 25 and per_page 10, current_page 2 gives 25 > 20, so page 3 is
                // fetched as type 1. At page 3 no request is sent and the indicators stop.
                if (currentInfo != null && currentInfo.total
                        > currentInfo.per_page * currentInfo.current_page) {
                    discoverShopGoodsListGet.page = currentInfo.current_page + 1;
                    discoverShopGoodsListGet.execute(context, false, 1);
                } else {
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so older devices fall back to
        // the RecyclerView scroll listener with the same logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The floating tab bar becomes visible once the first visible position is past
                    // 1. Otherwise it is INVISIBLE, which keeps its space in the layout.
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        else
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        discoverShopTypeListGet.execute(context, false);
    }

    private DiscoverShopTypeListGet discoverShopTypeListGet = new DiscoverShopTypeListGet(new AsyCallBack<ClassilyTabItem>() {

        @Override
        public void onStart(int what) throws Exception {
            // This loading dialog stays up across the chained shop-list request. It is dismissed
            // in that request's onEnd, or here if the category request fails.
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int type, ClassilyTabItem classilyTabItem) throws Exception {
            // The click callback is attached before the item is added and loaded, so the same item
            // object, with its callback, is shared by the in-list row and the floating bar.
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    discoverShopGoodsListGet.type_id = item.id;
                    discoverShopGoodsListGet.page = 1;
                    discoverShopGoodsListGet.execute(context, 0);
                }
            };
            // The banner placeholder goes in before the tab item, which sets the row order at the
            // top of the list.
            adapter.addItem(new FindShopAdapter.BannerItem(),classilyTabItem);
            classilyTabView.load(classilyTabItem);
            // The first shop page is requested only after the tabs exist, using whatever type_id
            // the request currently holds.
            discoverShopGoodsListGet.page = 1;
            discoverShopGoodsListGet.execute(context, false);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            Http.getInstance().dismiss();
        }
    });
    private DiscoverShopGoodsListGet discoverShopGoodsListGet = new DiscoverShopGoodsListGet(new AsyCallBack<DiscoverShopGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, final DiscoverShopGoodsListGet.Info info) throws Exception {
            currentInfo = info;
            if (type == 0) {
                // keepItem is given ClassilyTabItem as the only class to keep, along with the new
                // rows. getNewList also puts the response's bannerItem at index 0 of the adapter's
                // current list so the banner stays above the tabs.
                adapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{ClassilyTabItem.class};
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        adapter.getList().add(0, info.bannerItem);
                        return info.list;
                    }

                });
            } else {
                // Type 1 pages are appended after the existing rows.
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Closes the dialog opened by the category request and stops both list indicators.
            Http.getInstance().dismiss();
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
}
