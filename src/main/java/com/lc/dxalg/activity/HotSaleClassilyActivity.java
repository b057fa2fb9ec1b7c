/*
 * Shows hot-sale goods filtered by a two-level category picker for the HotSaleItem passed in the
 * intent. The first-level tab list is requested with that item's id. On success, each first-level
 * click loads its sub-items into the second-level tab header and requests goods for that category.
 * A second-level click requests goods for its sub-category. Both paths set parenTid on the shared
 * goods request, whose result replaces the list. Its onEnd shows the empty state and dismisses the
 * progress dialog opened when the tab request starts.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HotSaleAdapter;
import com.lc.dxalg.adapter.HotSaleClassilyAdapter;
import com.lc.dxalg.conn.HotSaleGoodsListGet;
import com.lc.dxalg.conn.HotSaleTypeListGet;
import com.lc.dxalg.recycler.item.ClassilyItem;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.view.ClassilyTabView;
import com.lc.dxalg.view.ClassilyTwoTabView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;

public class HotSaleClassilyActivity extends BaseActivity {

    @BoundView(R.id.hot_sale_classily_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.hot_sale_classily_tab)
    private ClassilyTabView classilyTabView;

    /**
     * Created in code and added as the recycler's header rather than bound from the layout.
     */
    private ClassilyTwoTabView classilyTwoTabView;

    private HotSaleClassilyAdapter hotSaleClassilyAdapter;

    private HotSaleTypeListGet hotSaleTypeListGet = new HotSaleTypeListGet(new AsyCallBack<ClassilyTabItem>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int type, Object tag, ClassilyTabItem classilyTabItem) throws Exception {
            // The click handler is attached to the item before classilyTabView.load, so the tab
            // view receives it together with the data.
            classilyTabItem.onItemClickCallBack = new ClassilyTabView.OnItemClickCallBack() {
                @Override
                public void onItemClick(ClassilyItem item) {
                    classilyTwoTabView.load(item.list);
                    hotSaleGoodsListGet.parenTid = item.id;
                    hotSaleGoodsListGet.execute(context);
                }
            };
            classilyTabView.load(classilyTabItem, (String) tag);
        }

        @Override
        public void onFail(String toast, int wath) throws Exception {
            // Only failure dismisses the dialog here; on success the goods request's onEnd
            // dismisses it.
            Http.getInstance().dismiss();
        }
    });

    private HotSaleGoodsListGet hotSaleGoodsListGet = new HotSaleGoodsListGet(new AsyCallBack<HotSaleGoodsListGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, HotSaleGoodsListGet.Info info) throws Exception {
            // setList replaces the rows, since each category change is a fresh query with no
            // paging.
            hotSaleClassilyAdapter.setList(info.list);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // After each goods request the empty view is attached, and its text and image are set
            // when no goods came back.
            recyclerView.setEmptyView(emptyLayout);
            if (hotSaleClassilyAdapter.getItemCount() == 0) {
                emptyTv.setText("暂无热卖商品哦~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            Http.getInstance().dismiss();
        }
    });
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_hot_sale_classily);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("热卖榜");
        recyclerView.addHeaderView(classilyTwoTabView = new ClassilyTwoTabView(this));
        classilyTwoTabView.setOnItemClickCallBack(new ClassilyTwoTabView.OnItemClickCallBack() {
            @Override
            public void onItemClick(ClassilyItem item) {
                hotSaleGoodsListGet.parenTid = item.id;
                hotSaleGoodsListGet.execute(context);
            }
        });
        // Pull-to-refresh is off, so the list reloads only through category clicks.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(hotSaleClassilyAdapter = new HotSaleClassilyAdapter(this));
        hotSaleClassilyAdapter.setType(0);
        // The intent must carry a HotSaleAdapter.HotSaleItem under "HotSaleItem", and its id is
        // passed with the tab request.
        hotSaleTypeListGet.execute(this, false, ((HotSaleAdapter.HotSaleItem) getIntent().getSerializableExtra("HotSaleItem")).id);
    }
}
