/*
 * Two-column grid of sale products, filtered by category. At layout init saleSaleTypeGet loads the
 * top category tabs. Its success wires the tab clicks and sends the first list request.
 * saleSaleListGet is one shared request object: top-tab clicks, header sub-tab clicks,
 * pull-to-refresh and load-more each set its page and parenTid fields, then call execute. Its
 * callback either replaces the adapter list or appends to it. currentInfo keeps the paging fields
 * of the last response so load-more can decide whether another page exists.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.SalePriceAdapter;
import com.lc.dxalg.conn.SaleSaleListGet;
import com.lc.dxalg.conn.SaleSaleTypeGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.lc.dxalg.view.ClassilyTwoTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

public class SalePriceActivity extends BaseActivity {

    @BoundView(R.id.sale_price_empty_view)
    private View emptyView;
    @BoundView(R.id.sale_price_classily_tab)
    private ClassilyTabView classilyTabView;
    @BoundView(R.id.sale_price_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private ClassilyTwoTabView classilyTwoTabView;

    private SalePriceAdapter salePriceAdapter;
    private SaleSaleTypeGet saleSaleTypeGet = new SaleSaleTypeGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onSuccess(String toast, int type, ClassilyTabItem classilyTabItem) throws Exception {
            // A top-tab click loads that category's children into the header sub-tab view and
            // restarts the list at page 1, filtered by the clicked id.
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    classilyTwoTabView.load(item.list);

                    saleSaleListGet.page = 1;
                    saleSaleListGet.parenTid = item.id;
                    saleSaleListGet.execute(context);
                }
            };
            classilyTabView.load(classilyTabItem,null);

            // This first list request is sent before any click has set parenTid.
            saleSaleListGet.execute(context);
        }
    });
    /**
     * The last list response. onLoadMore reads its total, current_page and per_page.
     */
    private SaleSaleListGet.Info currentInfo;
    private SaleSaleListGet saleSaleListGet = new SaleSaleListGet(new AsyCallBack<SaleSaleListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, SaleSaleListGet.Info info) throws Exception {
            currentInfo = info;
            // Type 0 replaces the list and updates the empty view. Any other type appends, which
            // is what load-more requests by passing the extra argument 1.
            if(type == 0){
                salePriceAdapter.setList(info.list);
                // The empty view is toggled only when the list is replaced, so an empty appended
                // page leaves the grid visible.
                if(info.list.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    emptyIv.setImageResource(R.mipmap.empty_iv_6);
                    emptyTv.setText("暂无商品");
                }else{
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }else{
                salePriceAdapter.addList(info.list);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both refresh and load-more are marked complete, and Http's dismiss runs, whichever
            // of them started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            Http.getInstance().dismiss();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sale_price);
    }



    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("天天特价");
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // The sub-tab header is created and stored before saleSaleTypeGet runs, because the
        // top-tab click handler calls load on it.
        recyclerView.addHeaderView(classilyTwoTabView = new ClassilyTwoTabView(this));
        classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem item) {
                // A sub-tab click sets parenTid to the sub-item's id, replacing the top-level id.
                saleSaleListGet.page = 1;
                saleSaleListGet.parenTid = item.id;
                saleSaleListGet.execute(context);
            }
        });
        recyclerView.setAdapter(salePriceAdapter = new SalePriceAdapter(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh resets only the page, so the current category filter is kept.
                saleSaleListGet.page = 1;
                saleSaleListGet.execute(context,false);
            }

            @Override
            public void onLoadMore() {
                if(currentInfo != null){
                    // Example: total 45, current_page 2, per_page 20. 45 > 40, so page 3 is
                    // requested. On page 3, 45 > 60 is false, so loading simply stops.
                    if(currentInfo.total > currentInfo.current_page*currentInfo.per_page){
                        saleSaleListGet.page = currentInfo.current_page+1;
                        saleSaleListGet.execute(context,false,1);
                    }else{
                        recyclerView.loadMoreComplete();
                    }
                }else{
                    recyclerView.loadMoreComplete();
                }
            }
        });

        // Started last, so the adapter and header view already exist when its callback uses them.
        saleSaleTypeGet.execute(this);
    }


}
