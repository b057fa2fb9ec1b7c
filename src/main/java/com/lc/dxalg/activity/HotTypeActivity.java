/*
 * Shows a paged list of hot-selling products for one category, with a floating category tab bar
 * that appears once the list scrolls down. The category id and title arrive as intent extras. A
 * single HotMarketMarketListGet instance holds the id and page for every request, so refresh,
 * load-more and tab clicks all reuse whatever id was set last. A first-page result rebuilds the
 * list and wires the category tabs to issue new first-page requests, while later pages are
 * appended. currentInfo keeps the latest paging numbers, which decide whether load-more asks for
 * another page.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.lc.dxalg.conn.HotMarketMarketListGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.lc.dxalg.view.ClassilyTwoTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 热销品类
 */

public class HotTypeActivity
        extends BaseActivity {

    @BoundView(R.id.hot_type_recycler_view)
    private XRecyclerView recyclerView;//列表

    @BoundView(R.id.hot_type_classily_tab)
    private ClassilyTabView classilyTabView;//分类

    private HotTypeListAdapter adapter;
    /**
     * Stored so the scroll listeners can read the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_type);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName(getIntent().getStringExtra("title"));
        // Sets the starting category on the shared request object; later tab clicks overwrite it.
        hotMarketMarketListGet.id = getIntent().getStringExtra("id");

        //初始化列表
        recyclerView.setAdapter(adapter = new HotTypeListAdapter(context));
        // The layout manager is cast and kept because the scroll listeners below need
        // findFirstVisibleItemPosition.
        recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting only the page keeps the current id, so a refresh reloads the category
                // chosen last.
                hotMarketMarketListGet.page = 1;
                hotMarketMarketListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                // There are no more pages once per_page * current_page reaches total. For example,
                // with total 45 and per_page 20, page 2 covers 40, so page 3 is requested; page 3
                // covers 60, so loading stops. With no result yet, both spinners are just stopped.
                if(currentInfo == null || currentInfo.total <= currentInfo.per_page * currentInfo.current_page){
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }else{
                    hotMarketMarketListGet.page = currentInfo.current_page + 1;
                    // The trailing 1 sets this call apart from the what == 0 path, so onSuccess
                    // appends instead of rebuilding the list.
                    hotMarketMarketListGet.execute(context,false,1);
                }
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so older devices fall back to
        // RecyclerView's scroll listener; both apply the same visibility rule.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The floating tabs show once the first visible position is 2 or more.
                    // INVISIBLE rather than GONE keeps their space, so the list does not shift.
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }

            });
        }else{
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener(){

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    classilyTabView.setVisibility(linearLayoutManager.findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
        classilyTabView.showPopup(false);
        hotMarketMarketListGet.execute(context);
    }

    /**
     * Holds the latest response, from a first page or an appended page; read by onLoadMore for
     * paging.
     */
    private HotMarketMarketListGet.Info currentInfo;
    /**
     * Built as a field initializer, so it exists before onCreate and before onAsyLayoutInit sets
     * its id.
     */
    private HotMarketMarketListGet hotMarketMarketListGet = new HotMarketMarketListGet(new AsyCallBack<HotMarketMarketListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, HotMarketMarketListGet.Info info) throws Exception {
            currentInfo = info;
            if (what == 0) {
                hotMarketMarketListGet.isShow = true;
                // Each ClassilyTabItem in the fresh list gets a click callback and is also loaded
                // into the floating tab bar, so both tab rows behave alike.
                for (int i = 0; i < info.list.size(); i++) {
                    AppRecyclerAdapter.Item item = info.list.get(i);
                    if (item instanceof ClassilyTabItem) {
                        ClassilyTabItem tabItem = (ClassilyTabItem) item;
                        tabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(final ClassilyItem classilyItem) {
                                // A top-level category click restarts paging for that category,
                                // then fills the second-level tab row with that category's
                                // sub-items.
                                hotMarketMarketListGet.page = 1;
                                hotMarketMarketListGet.id = classilyItem.id;
                                hotMarketMarketListGet.execute(context);

                                adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<HotTypeListAdapter.ClassilyTabTwoItem>(0) {
                                    @Override
                                    public void onItem(HotTypeListAdapter.ClassilyTabTwoItem item) {
                                        item.classilyTwoTabView.load(classilyItem.list);
                                        adapter.notifyDataSetChanged();
                                        // Sub-category clicks likewise restart at page 1, using
                                        // the sub-category id.
                                        item.classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(ClassilyItem item) {
                                                hotMarketMarketListGet.page = 1;
                                                hotMarketMarketListGet.id = item.id;
                                                hotMarketMarketListGet.execute(context);
                                            }
                                        });
                                    }
                                });
                            }
                        };
                        classilyTabView.load(tabItem);
                    }
                }
                // keepItem is given the banner and both tab row classes as the rows to keep, and
                // info.list as the new list, before the adapter is notified.
                adapter.keepItem(new AppRecyclerAdapter.KeepItemCallBack() {
                    @Override
                    public Class<? extends AppRecyclerAdapter.Item>[] getKeepItem() {
                        return new Class[]{
                                HotTypeListAdapter.HotBannerItem.class,
                                ClassilyTabItem.class,
                                HotTypeListAdapter.ClassilyTabTwoItem.class,
                        };
                    }

                    @Override
                    public List<AppRecyclerAdapter.Item> getNewList() {
                        return info.list;
                    }
                });
                adapter.notifyDataSetChanged();
            } else {
                adapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Clears both the refresh and the load-more indicator, whichever one started the
            // request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * The title becomes the screen title, and the id becomes the category of the first request.
     */
    public static void StartActivity(Context context, String title,String id) {
        context.startActivity(new Intent(context, HotTypeActivity.class)
                .putExtra("title",title)
                .putExtra("id",id)
        );
    }
}
