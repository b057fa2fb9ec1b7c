/*
 * Shows brands filtered by a letter range in a four-column grid with pull-to-refresh and
 * load-more, under a header grid of recommended brands. A ClassilyTabView offers five letter-range
 * tabs; picking one stores its comma-separated letters in the request, resets to page 1 and
 * reloads. One request object serves every load. Its callback rebuilds the header and list on what
 * 0, appends on other values, and always closes the refresh and load indicators. currentInfo keeps
 * the last page info for load-more.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.BrandAdapter;
import com.lc.dxalg.adapter.BrandsHeaderImageAdapter;
import com.lc.dxalg.conn.BrandBrandIndexGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.lc.dxalg.view.CustomGridview;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.bound.BoundViewHelper;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 品牌街 品牌列表
 */

public class BrandsListActivity extends BaseActivity {
    @BoundView(value = R.id.brands_list_recycler_view)
    private XRecyclerView xRecyclerView;
    @BoundView(value = R.id.brands_list_classily_tab)
    private ClassilyTabView classilyTabView;

    @BoundView(value = R.id.header_brands_gridview)
    private CustomGridview headBrandsGridview;
    private BrandsHeaderImageAdapter headerImageAdapter;

    @BoundView(value = R.id.brands_list_empty_view)
    private View emptyView;
    private BrandBrandIndexGet.Info currentInfo;
    private BrandAdapter brandAdapter;

    @BoundView(value = R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(value = R.id.empty_tv)
    private TextView emptyTv;


    private BrandBrandIndexGet brandBrandIndexGet = new BrandBrandIndexGet(new AsyCallBack<BrandBrandIndexGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, BrandBrandIndexGet.Info info) throws Exception {
            currentInfo = info;
            // Refresh passes what 0, which rebuilds the header grid and replaces the list;
            // load-more passes 1, which appends rows and leaves the header and empty view
            // untouched.
            if (what == 0) {

                Log.e("推荐数：", info.headerList.size() + "-----数量");
                // A new header adapter is created from headerList on each replacing load.
                headerImageAdapter = new BrandsHeaderImageAdapter(context,
                        info.headerList);
                headBrandsGridview.setAdapter(headerImageAdapter);

                brandAdapter.setList(info.list);
                // An empty page swaps the list for the empty view with its image and text; a
                // non-empty one swaps back.
                if (info.list.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    xRecyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_6);
                    emptyTv.setText("暂无相关品牌");
                } else {
                    emptyView.setVisibility(View.GONE);
                    xRecyclerView.setVisibility(View.VISIBLE);
                }


            } else {
                brandAdapter.addList(info.list);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_brands_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("品牌街");
        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The header is inflated without a parent and scaled. It is then passed through
        // BoundViewHelper, which binds this activity's @BoundView fields that live in the header,
        // such as headBrandsGridview.
        ViewGroup headerLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.header_brands_layout, null);
        xRecyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup(headerLayout)));
        classilyTabView.showPopup(false);
        classilyTabView.load(createTab());
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                brandBrandIndexGet.page = 1;
                brandBrandIndexGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                // For example, at current_page 2 with last_page 5 this asks for page 3. At page 5
                // of 5, or with last_page 0, it only closes the indicators.
                if (null != currentInfo && currentInfo.current_page != currentInfo.last_page && currentInfo.last_page > 0) {
                    brandBrandIndexGet.page = currentInfo.current_page + 1;
                    brandBrandIndexGet.execute(false, 1);
                } else {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

            }
        });
        xRecyclerView.setAdapter(brandAdapter = new BrandAdapter(context));
        // Matches the tab preselected in createTab, so the first load and the highlighted tab
        // agree.
        brandBrandIndexGet.letter = "A,B,C,D,E";
        brandBrandIndexGet.execute(context);
    }

    /**
     * Builds five tabs whose id is the letter list sent as letter and whose title is the shown
     * range; only the first starts selected.
     */
    private ClassilyTabItem createTab() {

        ClassilyTabItem classilyTabItem = new ClassilyTabItem();
        ClassilyItem classilyItem1 = new ClassilyItem();
        classilyItem1.isSelect = true;
        classilyItem1.id = "A,B,C,D,E";
        classilyItem1.title = "A-E";
        classilyTabItem.list.add(classilyItem1);
        ClassilyItem classilyItem2 = new ClassilyItem();
        classilyItem2.id = "F,G,H,I,J";
        classilyItem2.title = "F-J";
        classilyTabItem.list.add(classilyItem2);
        ClassilyItem classilyItem3 = new ClassilyItem();
        classilyItem3.id = "K,L,M,N,O";
        classilyItem3.title = "K-O";
        classilyTabItem.list.add(classilyItem3);
        ClassilyItem classilyItem4 = new ClassilyItem();
        classilyItem4.id = "P,Q,R,S,T";
        classilyItem4.title = "P-T";
        classilyTabItem.list.add(classilyItem4);
        ClassilyItem classilyItem5 = new ClassilyItem();
        classilyItem5.id = "U,V,W,X,Y,Z";
        classilyItem5.title = "U-Z";
        classilyTabItem.list.add(classilyItem5);
        classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem classilyItem) {
                // Switching tabs restarts at page 1, so load-more counts from the new range's
                // first page.
                brandBrandIndexGet.letter = classilyItem.id;
                brandBrandIndexGet.page = 1;
                brandBrandIndexGet.execute(context);
            }
        };
        return classilyTabItem;
    }
}
