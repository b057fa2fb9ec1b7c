/*
 * Shows commission detail entries: CommisionDetailView binds each CommisionDetailItem to title,
 * time and content text, plus a separator view. The holder reads the adapter's list size to decide
 * whether its row is the last one.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class CommisionDetailAdapter extends AppRecyclerAdapter {

    public CommisionDetailAdapter(Context context) {
        super(context);
        addItemHolder(CommisionDetailItem.class,CommisionDetailView.class);
    }

    public static class CommisionDetailView extends AppRecyclerAdapter.ViewHolder<CommisionDetailItem>{
        @BoundView(R.id.item_commsition_detail_title)
        private TextView title;
        @BoundView(R.id.item_commsition_detail_time)
        private TextView time;
        @BoundView(R.id.item_commsition_detail_content)
        private TextView content;
        @BoundView(R.id.item_commsition_detail_view)
        private View image1;

        public CommisionDetailView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_commission_detail;
        }

        @Override
        public void load(int position, CommisionDetailItem commisionDetailItem) {
            // Concatenating with "" turns a null title or create_time into the text "null" rather
            // than passing null to setText.
            title.setText(""+commisionDetailItem.title);
            time.setText(""+commisionDetailItem.create_time);
            content.setText(commisionDetailItem.content);
            // The separator is hidden only on the last row. With 3 items, positions 0 and 1 show
            // it and position 2 hides it.
            image1.setVisibility(position == this.adapter.getList().size()-1 ? View.GONE:View.VISIBLE);
        }


    }
    public static class CommisionDetailItem extends AppRecyclerAdapter.Item implements Serializable {
        public String title;
        public String create_time;
        public String content;
    }
}
