/*
 * Shows the item's icons in a horizontal nested list with two indicator images beneath it. Each
 * bind attaches a new HomeSmallAdapter and layout manager, then a scroll listener. Whenever the
 * scroll state changes, the listener lights iv1 if the first icon is visible and iv2 otherwise.
 * load itself never sets the indicators, so they keep the images they already had until the first
 * scroll-state change.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.adapter.HomeSmallAdapter;
import com.lc.dxalg.recycler.item.HomeIconItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class HomeIconItemView extends AppRecyclerAdapter.ViewHolder<HomeIconItem> {

    @BoundView(R.id.home_banner_rec)
    private RecyclerView recyclerView;

    @BoundView(R.id.home_banner_iv1)
    private ImageView iv1;
    @BoundView(R.id.home_banner_iv2)
    private ImageView iv2;

    public HomeIconItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, HomeIconItem item) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        HomeSmallAdapter adapter1 = new HomeSmallAdapter(context);
        adapter1.setList(item.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter1);
        // setOnScrollListener replaces the listener set by an earlier bind rather than adding
        // another one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The layout manager is read back from the RecyclerView and its type is checked,
                // so the cast below cannot throw even if a different manager is set later.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastVisiableItem = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisiableItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // Highlight the page indicator matching the visible page
                    if (firstVisiableItem == 0) {
                        iv1.setImageResource(R.drawable.indicator_pressed);
                        iv2.setImageResource(R.drawable.indicator_normal);
                    } else {
                        iv2.setImageResource(R.drawable.indicator_pressed);
                        iv1.setImageResource(R.drawable.indicator_normal);
                    }
                }
            }
        });
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_icon_layout;
    }

}
