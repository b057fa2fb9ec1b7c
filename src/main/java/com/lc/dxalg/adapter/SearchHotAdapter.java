/*
 * Shows popular search terms as list rows through AppHolderAdapter, one string per row in the
 * item_search_hot layout.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class SearchHotAdapter extends AppHolderAdapter<String, SearchHotAdapter.ViewHolder> {

    public SearchHotAdapter(Context context) {
        super(context);
    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<String> {

        @BoundView(R.id.search_hot_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, String item) {
            // Leading and trailing whitespace is trimmed for display only; the list entry itself
            // keeps it.
            name.setText(item.trim());
        }

        @Override
        protected int resourceId() {
            return R.layout.item_search_hot;
        }

    }

}
