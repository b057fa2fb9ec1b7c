/*
 * Shows a list of help-center entries, one row per HelperCenterItem, and opens
 * HelpCenterWebActivity for the tapped entry. The constructor pairs the item type with its holder.
 * The holder fills each row from the item's title and passes the item's id and title on as intent
 * extras.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

public class HelpCenterListAdapter extends AppRecyclerAdapter {
    public HelpCenterListAdapter(Context context) {
        super(context);
        addItemHolder(HelperCenterItem.class, HelperCenterView.class);
    }

    public static class HelperCenterView extends AppRecyclerAdapter.ViewHolder<HelperCenterItem> {
        @BoundView(R.id.item_helpcenter_rl)
        private ViewGroup vg;

        public HelperCenterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        /**
         * The row layout's children are used by position. Child 0 must be a TextView for the
         * title, and child 2 is hidden only on the last row, e.g. the fifth row of a list of five.
         */
        @Override
        public void load(int position, HelperCenterItem brandItem) {
            ((TextView) vg.getChildAt(0)).setText(brandItem.title);
            vg.getChildAt(2).setVisibility(position == adapter.getList().size()-1?View.GONE:View.VISIBLE);

            // The listener is replaced on every bind, so a recycled row opens the entry it
            // currently shows.
            vg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context,HelpCenterWebActivity.class)
                    .putExtra("id",brandItem.id).putExtra("title",brandItem.title));
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_helpcenter;
        }
    }


    public static class HelperCenterItem extends AppRecyclerAdapter.Item implements Serializable {
        public String id;
        public String title;
    }

}
