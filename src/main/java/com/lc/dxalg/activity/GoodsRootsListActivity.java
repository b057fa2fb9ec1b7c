/*
 * Shows a paged, pull-to-refresh list of product trace entries and opens a video screen for a
 * chosen entry. onAsyLayoutInit sets up the adapter and loading listener and then sends the first
 * request. Refresh resets the shared page counter to 1 and sends type 0. Load-more increments the
 * counter and sends type 1. The single request callback uses that type to decide whether to clear
 * the adapter before appending. It also turns load-more on or off from the server's page numbers,
 * and its onEnd attaches the empty view and stops both spinners.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.dxalg.R;
import com.lc.dxalg.adapter.RootsListAdapter;
import com.lc.dxalg.conn.GoodsRootsListGet;
import com.lc.dxalg.entity.RootsListModel;
import com.lc.dxalg.interfaces.OnItemViewClickCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.List;

public class GoodsRootsListActivity extends BaseActivity {

    @BoundView(R.id.roots_reecyclerview)
    private XRecyclerView recyclerView;

    private RootsListAdapter rootsListAdapter;

    /**
     * Page number of the most recent request: refresh resets it to 1 and load-more increments it,
     * and each then copies the value into rootsListGet.page.
     */
    private int page = 1;

    private GoodsRootsListGet rootsListGet = new GoodsRootsListGet(new AsyCallBack<RootsListModel>() {
        @Override
        public void onSuccess(String toast, int type, RootsListModel rootsListModel) throws Exception {
            if (rootsListModel.code == 200) {
                // When the returned page is the last one (for example current_page 3 with
                // last_page 3), load-more is switched off so the list stops asking. Otherwise it
                // is switched back on, which also re-enables it after a refresh.
                if (rootsListModel.data.current_page == rootsListModel.data.last_page) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // Type 0 comes from the first load or a refresh, so old rows are dropped. Type 1
                // comes from load-more and appends to the existing rows.
                if (type == 0) {
                    rootsListAdapter.clear();
                }
                rootsListAdapter.addList((List) rootsListModel.data.data);
            } else {
                UtilToast.show(rootsListModel.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // The empty-state text and image are set only when the adapter holds no rows after
            // this request.
            recyclerView.setEmptyView(emptyLayout);
            if (rootsListAdapter.getItemCount() == 0) {
                emptyTv.setText("暂无商品溯源的信息哦~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
            }
            // Both refresh and load-more are stopped, so whichever gesture started the request is
            // released.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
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
        setContentViewAsy(R.layout.activity_goodsroots_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("产品溯源");
        rootsListAdapter = new RootsListAdapter(context, new ItemClickListen());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.back_ground));
        recyclerView.setAdapter(rootsListAdapter);
        // Load-more starts disabled, and onSuccess enables it only after a page that is not the
        // last.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                rootsListGet.page = page = 1;
                rootsListGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                rootsListGet.page = ++page;
                rootsListGet.execute(false, 1);
            }
        });

        // The initial load uses type 0, the same path as a refresh, so the adapter is cleared
        // before the first rows arrive.
        rootsListGet.execute(true, 0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String key, Object tag) {
            switch (key) {
                case "溯源详情":
                    // The tag is cast to RootsItemData, so the adapter must pass that entry as the
                    // tag for this key. The URLs are turned into strings by concatenation, and the
                    // extra key "vidoeUrl" must match what PlayVideoActivity reads.
                    RootsListModel.RootsItemData itemData = (RootsListModel.RootsItemData) tag;
                    startActivity(new Intent(context, PlayVideoActivity.class)
                            .putExtra("title", itemData.title)
                            .putExtra("picUrl", "" + itemData.picUrl)
                            .putExtra("vidoeUrl", "" + itemData.videoUrl)
                    );
                    break;
            }
        }
    }
}
