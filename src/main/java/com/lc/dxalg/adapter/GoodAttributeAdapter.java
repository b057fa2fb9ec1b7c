/*
 * A list adapter whose rows show an attribute group's title and its options in a
 * GoodAttributeView. Clicking any option in a row calls the adapter's onSelected hook. Code that
 * must react to a choice extends the adapter and overrides that method.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.entity.GoodAttributeEntity;
import com.lc.dxalg.view.GoodAttributeView;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.view.line.RadioLineView;

public class GoodAttributeAdapter<T, H extends AppHolderAdapter.ViewHolder<T>> extends AppHolderAdapter<T, H> {
    public GoodAttributeAdapter(Context context) {
        super(context);
    }

    /**
     * Does nothing here; it takes no arguments, so an override cannot learn from this call which
     * option was clicked.
     */
    public void onSelected(){

    }

    public static class ViewHolder extends AppHolderAdapter.ViewHolder<GoodAttributeEntity> {
        @BoundView(R.id.good_attribute_title)
        private TextView title;

        @BoundView(R.id.good_attribute_attribute_view)
        private GoodAttributeView goodAttributeView;

        protected ViewHolder(AppHolderAdapter appHolderAdapter) {
            super(appHolderAdapter);
        }

        @Override
        protected void load(Context context, int position, View convertView, GoodAttributeEntity item) {
            title.setText(item.title);
            goodAttributeView.setItem(item.list);
            goodAttributeView.setOnItemClickListener(new RadioLineView.OnItemClickListener<GoodAttributeEntity.Attribute>() {
                @Override
                public GoodAttributeEntity.Attribute onItemClick(View v, GoodAttributeEntity.Attribute item) {
                    ((GoodAttributeAdapter)appHolderAdapter).onSelected();
                    return null;
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_good_attribute;
        }
    }
}
