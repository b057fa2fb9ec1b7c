/*
 * Shows past search strings as list rows through AppHolderAdapter. Each row's TextView gets the
 * string exactly as stored, and the list comes from whoever fills the base adapter.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;

public class SearchHistoryAdapter extends AppHolderAdapter<String, SearchHistoryAdapter.ViewHolder> {

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    /**
     * This nested ViewHolder is the holder type named in the adapter's generic signature, separate
     * from the AppHolderAdapter.ViewHolder it extends.
     */
    public static class ViewHolder extends AppHolderAdapter.ViewHolder<String> {

        @BoundView(R.id.search_history_name)
        private TextView name;

        protected ViewHolder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, String item) {
            name.setText(item);
        }

        @Override
        protected int resourceId() {
            return R.layout.item_search_history;
        }

    }

}
