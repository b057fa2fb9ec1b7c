/*
 * Lists sale time slots with their name and state text. Taps are reported through the
 * OnItemSeletcCallBack given to the constructor. The callback may be null, in which case taps do
 * nothing.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class RushTimeAdapter extends AppRecyclerAdapter {

    private OnItemSeletcCallBack onItemSeletcCallBack;

    public RushTimeAdapter(Context context, OnItemSeletcCallBack onItemSeletcCallBack) {
        super(context);
        this.onItemSeletcCallBack = onItemSeletcCallBack;
        addItemHolder(RushTimeItem.class, RushTimeView.class);
    }

    /**
     * Slot data. This adapter only shows name and state; start_time, end_time and id are not read
     * here.
     */
    public static class RushTimeItem extends Item implements Serializable {
        public String name;
        public int start_time;
        public int end_time;
        public String id;
        public String state;
    }

    public static class RushTimeView extends ViewHolder<RushTimeItem> {

        @BoundView(R.id.item_ho_rec_time)
        private TextView time;
        @BoundView(R.id.item_ho_rec_state)
        private TextView state;

        public RushTimeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, RushTimeItem RushTimeItem) {
            time.setText(RushTimeItem.name);
            state.setText(RushTimeItem.state);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((RushTimeAdapter) adapter).onItemSeletcCallBack != null) {
                        // The last two rows ignore taps. Example: with 5 rows, positions 0 to 2
                        // reach onItemClick and positions 3 and 4 do not. With 2 or fewer rows, no
                        // position qualifies.
                        if (position < (adapter.getList().size() - 2)) {
                            ((RushTimeAdapter) adapter).onItemSeletcCallBack.onItemClick(position);
                        }
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_rush_time;
        }

    }

    /**
     * Receives the adapter position of a tapped slot that passed the range check.
     */
    public interface OnItemSeletcCallBack {
        void onItemClick(int position);
    }

}
