package com.lc.dxalg.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zcx.helper.adapter.AppRecyclerAdapter;

import java.util.List;

/**
 * Floating section header over a list: the bar shows the nearest row of the bound item class at
 * or above the first visible row, and is pushed up when the next such row reaches it. The bar's
 * content is filled by onViewChange; it is hidden while no such row is above.
 */
public abstract class AppRecyclerFlotageManage {

    private RecyclerView recyclerView;
    private AppRecyclerAdapter adapter;
    private Class<? extends AppRecyclerAdapter.Item> itemClass;
    private View flotageView;
    private AppRecyclerAdapter.Item currentItem;

    public AppRecyclerFlotageManage init(RecyclerView recyclerView, AppRecyclerAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                handler();
            }
        });
        return this;
    }

    public AppRecyclerFlotageManage boundViewItem(Class<? extends AppRecyclerAdapter.Item> itemClass, View flotageView) {
        this.itemClass = itemClass;
        this.flotageView = flotageView;
        return this;
    }

    /**
     * Recomputes the bar for the current list and scroll position.
     */
    public void handler() {
        if (recyclerView == null || flotageView == null || itemClass == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        List list = adapter.getList();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first >= list.size()) {
            first = list.size() - 1;
        }
        AppRecyclerAdapter.Item found = null;
        for (int i = first; i >= 0; i--) {
            if (itemClass.isInstance(list.get(i))) {
                found = (AppRecyclerAdapter.Item) list.get(i);
                break;
            }
        }
        if (found == null) {
            currentItem = null;
            flotageView.setVisibility(View.GONE);
            return;
        }
        flotageView.setVisibility(View.VISIBLE);
        if (found != currentItem) {
            currentItem = found;
            onViewChange(found, flotageView);
        }
        // The next header row pushes the bar up as it reaches it.
        float translation = 0;
        if (first + 1 < list.size() && itemClass.isInstance(list.get(first + 1))) {
            RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(first + 1);
            if (next != null && next.itemView.getTop() < flotageView.getHeight()) {
                translation = next.itemView.getTop() - flotageView.getHeight();
            }
        }
        flotageView.setTranslationY(translation);
    }

    protected abstract void onViewChange(AppRecyclerAdapter.Item item, View view);
}
