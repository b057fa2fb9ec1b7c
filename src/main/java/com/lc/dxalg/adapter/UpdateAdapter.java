/*
 * Shows a list of upgrade notes as one text row per entry, each row displaying the single content
 * string of its item.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

import java.io.Serializable;

//升级adapter
public class UpdateAdapter extends AppRecyclerAdapter {

    public UpdateAdapter(Context context) {
        super(context);
        addItemHolder(UpdataItem.class, UpdataView.class);
    }

    public static class UpdataView extends AppRecyclerAdapter.ViewHolder<UpdataItem> {

        @BoundView(R.id.updata_title)
        private TextView title;

        public UpdataView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, UpdataItem item) {
            title.setText(item.content);
        }

        @Override
        public int resourceId() {
            return R.layout.item_update;
        }
    }

    /**
     * Implementing Serializable lets a list of these items be put into an Intent or Bundle.
     * Content is the only data and is shown unchanged.
     */
    public static class UpdataItem extends AppRecyclerAdapter.Item implements Serializable {
        public String content;

        public UpdataItem(String content) {
            this.content = content;
        }
    }
}
