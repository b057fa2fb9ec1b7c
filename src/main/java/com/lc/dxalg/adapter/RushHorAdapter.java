/*
 * Shows a horizontal strip of time labels, one RushHorItem per slot, in the item_rush_time_list
 * layout. Each bind asks the adapter's horizontal LinearLayoutManager for its first visible
 * position. The red background is given only to the row whose position matches that value at bind
 * time.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class RushHorAdapter extends AppRecyclerAdapter {

    public RushHorAdapter(Context context) {
        super(context);
        addItemHolder(RushHorItem.class, RushHorView.class);
    }

    /**
     * Holds only the label text, which is set once through the constructor.
     */
    public static class RushHorItem extends Item {
        public RushHorItem(String time) {
            this.time = time;
        }

        public String time;
    }

    public static class RushHorView extends ViewHolder<RushHorItem> {

        @BoundView(R.id.rush_time_list_text)
        private TextView text;
        @BoundView(R.id.rush_time_list_time)
        private TextView time;
        @BoundView(R.id.rush_time_bg)
        private LinearLayout redBg;

        public RushHorView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, RushHorItem rushHorItem) {
            time.setText(rushHorItem.time);
            // Logs the bound position next to the first visible position, the same two values
            // compared on the next step.
            Log.e("load: ", position + " : " + ((LinearLayoutManager) adapter.horizontalLayoutManager(context)).findFirstVisibleItemPosition());
            if (position == ((LinearLayoutManager) adapter.horizontalLayoutManager(context)).findFirstVisibleItemPosition()) {
                redBg.setBackgroundResource(R.mipmap.new_rush_bg);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_rush_time_list;
        }

    }

}
