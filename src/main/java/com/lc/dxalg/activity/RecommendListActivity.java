/*
 * Shows a paged product recommendation list with category tabs. Each response comes back through
 * one callback. A what of 0 replaces the list's data rows and wires the category tab item, and a
 * what of 1 (from load more) appends rows. Clicking a category resets to page 1 and refetches,
 * then fills a second tab row with that category's sub-categories, whose clicks refetch in turn. A
 * floating copy of the tab bar, loaded with the same tab item, is shown only once the list scrolls
 * past its top rows.
 */
package com.lc.dxalg.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotTypeListAdapter;
import com.lc.dxalg.conn.NewRecommendListGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.lc.dxalg.view.ClassilyTwoTabView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import java.util.List;

/**
 * 产品推荐
 */
public class RecommendListActivity extends BaseActivity {

    @BoundView(R.id.recommend_type_recyclerView)
    private XRecyclerView recyclerView;
    private HotTypeListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    @BoundView(R.id.recommend_classily_tab)
    private ClassilyTabView classilyTabView;

    /**
     * Holds the paging fields of the last successful response; onLoadMore reads it to decide
     * whether another page exists.
     */
    private NewRecommendListGet.Info currentInfo;
    private NewRecommendListGet recommendListGet = new NewRecommendListGet(new AsyCallBack<NewRecommendListGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, final NewRecommendListGet.Info info) throws Exception {
            // Responses whose code is not 200 leave the list and currentInfo untouched, but onEnd
            // still stops the refresh and load-more indicators.
            if (info.code == 200) {
                currentInfo = info;
                if (what == 0) {
                    recommendListGet.isShow = true;
                    // Only ClassilyTabItem rows get a click callback here; the loop keeps going,
                    // so if several are present the floating tab view ends up loaded with the last
                    // one.
                    for (int j = 0; j < info.list.size(); j++) {
                        AppRecyclerAdapter.Item adapterItem = info.list.get(j);
                        if (adapterItem instanceof ClassilyTabItem) {
                            final ClassilyTabItem item = (ClassilyTabItem) adapterItem;
                            // A category click sets goods_type to the category id and page to 1
                            // before executing, so the reload starts from the first page of that
                            // category.
                            item.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(final ClassilyItem classilyItem) {
                                    recommendListGet.goods_type = classilyItem.id;
                                    recommendListGet.page = 1;
                                    recommendListGet.execute(context);
                                    // After the refetch starts, the adapter's ClassilyTabTwoItem
                                    // gets the clicked category's sub-list, and its click callback
                                    // is replaced to refetch by sub-category id from page 1.
                                    adapter.getItem(new AppRecyclerAdapter.GetItemCallBack<HotTypeListAdapter.ClassilyTabTwoItem>(0) {
                                        @Override
                                        public void onItem(HotTypeListAdapter.ClassilyTabTwoItem item) {
                                            item.classilyTwoTabView.load(classilyItem.list);
                                            adapter.notifyDataSetChanged();
                                            item.classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
                                                @Override
                                                public void onItemClick(ClassilyItem item) {
                                                    recommendListGet.goods_type = item.id;
                                                    recommendListGet.page = 1;
                                                    recommendListGet.execute(context);
                                                }
                                            });
                                        }
                                    });
                                }
                            };
                            // The floating tab view receives the same item and so the same click
                            // callback as the in-list tab row.
                            classilyTabView.load(item);
                        }
                    }
                    // The three classes named here are the header rows that are kept, and
                    // getNewList hands the adapter this response's items for the rest.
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
                    // The refresh comes after keepItem has swapped the rows.
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addList(info.list);
                }
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs after every request, success or failure, so a pull or load-more spinner never
            // stays stuck.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private String classily_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recommend_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("产品推荐");
        recyclerView.setAdapter(adapter = new HotTypeListAdapter(context));
        // The cast keeps a LinearLayoutManager reference for findFirstVisibleItemPosition in the
        // scroll listeners.
        recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with goods_type taken from classily_id.
                recommendListGet.goods_type = classily_id;
                recommendListGet.page = 1;
                recommendListGet.execute(context, false);
            }

            @Override
            public void onLoadMore() {
                // Example: total 25 with per_page 10. At current_page 2, 25 > 20, so page 3 is
                // requested with what 1. At page 3, 25 > 30 fails, so only the indicators are
                // stopped.
                if (currentInfo != null && currentInfo.total > currentInfo.per_page * currentInfo.current_page) {
                    recommendListGet.page = currentInfo.current_page + 1;
                    recommendListGet.execute(context, false, 1);
                } else {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
        // View.setOnScrollChangeListener needs API 23, so older devices get an equivalent
        // RecyclerView.OnScrollListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // While the first visible position is 0 or 1, the floating bar stays
                    // INVISIBLE, which keeps its layout space.
                    classilyTabView.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        } else
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    classilyTabView.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        classilyTabView.showPopup(false);
        // The first load uses the request object's default page and goods_type.
        recommendListGet.execute();
    }


}
