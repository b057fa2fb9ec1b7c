/*
 * Shows one section per HotSaleItem, each with a title and a horizontal inner RecyclerView of
 * GoodItem products. Outer rows are rebound to different items as the list scrolls, so each item
 * remembers its inner scroll state in lastPosition and lastOffset. Scroll listeners write that
 * state through synchronizationData, and load reads it back to restore where that section was
 * left. A click on the section opens HotSaleClassilyActivity with the whole item as a Serializable
 * extra.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HotSaleClassilyActivity;
import com.lc.dxalg.activity.HotSaleGoodAdapter;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotSaleAdapter extends AppRecyclerAdapter{

    public HotSaleAdapter(Context context) {
        super(context);
        addItemHolder(HotSaleItem.class, HotSaleView.class);
    }

    public static class HotSaleItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String title;

        public List<GoodItem> list = new ArrayList<>();

        /**
         * Adapter position of the first laid-out inner child and its left edge in pixels; both
         * stay 0 until the user scrolls this section.
         */
        public int lastPosition;
        public int lastOffset;
    }

    public static class HotSaleView extends AppRecyclerAdapter.ViewHolder<HotSaleItem> {

        @BoundView(R.id.hot_sale_title)
        private TextView title;
        @BoundView(R.id.hot_sale_recycler_view)
        private RecyclerView recyclerView;

        private LinearLayoutManager linearLayoutManager;
        private HotSaleGoodAdapter hotSaleGoodAdapter;

        public HotSaleView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            try {
                // The inner adapter and layout manager are created once per holder and kept in
                // fields, so load only swaps the data list.
                this.recyclerView.setAdapter(this.hotSaleGoodAdapter = new HotSaleGoodAdapter(context));
                this.recyclerView.setLayoutManager(this.linearLayoutManager = (LinearLayoutManager) this.hotSaleGoodAdapter.horizontalLayoutManager(context));
            }catch (Exception e){

            }
        }

        @Override
        public void load(int position, HotSaleItem hotSaleItem) {
            this.title.setText(hotSaleItem.title);
            this.hotSaleGoodAdapter.setList(hotSaleItem.list);
            // View.setOnScrollChangeListener exists from API 23 (M), and older devices use
            // RecyclerView's scroll listener. Each bind replaces the listener, so scroll updates
            // are written to the item now shown, not to one bound earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        synchronizationData(hotSaleItem);
                    }
                });
            } else {
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        synchronizationData(hotSaleItem);
                    }
                });
            }
            // Restores the saved position after the new list is set. For example, lastPosition 3
            // with lastOffset -40 puts inner item 3 with its left edge 40px left of the start.
            linearLayoutManager.scrollToPositionWithOffset(hotSaleItem.lastPosition, hotSaleItem.lastOffset);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, HotSaleClassilyActivity.class).putExtra("HotSaleItem",hotSaleItem));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_sale;
        }

        public synchronized void synchronizationData(HotSaleItem hotSaleItem) {
            try {
                // getChildAt(0) is the leftmost attached child, and its adapter position and
                // getLeft() (negative when partly scrolled off) are the pair that
                // scrollToPositionWithOffset takes back. If no child is attached or a call fails,
                // the catch leaves the saved values as they were.
                View topView = linearLayoutManager.getChildAt(0);
                hotSaleItem.lastPosition = linearLayoutManager.getPosition(topView);
                hotSaleItem.lastOffset = topView.getLeft();
            } catch (Exception e) {

            }
        }
    }

}
