/*
 * Lists brand categories as rows that open and close. Tapping a row's image flips that item's
 * isSelect flag and redraws the list, which shows or hides the row's four-column brand grid and
 * its "more" link. The grid is a BrandAdapter created once per holder in onCreated and refilled
 * with item.list on every load, so a reused holder shows the current category's brands. The "more"
 * link opens BrandsListActivity with the category id as "type_id".
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.BrandsListActivity;
import com.lc.dxalg.conn.BrandBrandTypeGet;
import com.zcx.helper.adapter.AppHolderAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.view.AppAdaptRecycler;

public class BrandsAdapter extends AppHolderAdapter<BrandBrandTypeGet.Brands, BrandsAdapter.Holder> {

    public BrandsAdapter(Context context) {
        super(context);
    }

    public static class Holder extends ViewHolder<BrandBrandTypeGet.Brands> {

        @BoundView(R.id.brands_more)
        private View more;
        @BoundView(R.id.brands_recycler_view)
        private AppAdaptRecycler appAdaptRecycler;
        @BoundView(R.id.brands_image)
        private ImageView image;

        /**
         * Created in onCreated, before any load call, and reused each time this holder is bound to
         * another category.
         */
        private BrandAdapter brandAdapter;

        protected Holder(AppHolderAdapter adapter) {
            super(adapter);
        }

        @Override
        protected void onCreated(Context context, View convertView) {
            appAdaptRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            appAdaptRecycler.setAdapter(brandAdapter = new BrandAdapter(context));
        }

        @Override
        protected void load(final Context context, int position, View convertView, final BrandBrandTypeGet.Brands item) {
            // The open state lives on the data item, not the holder, so it survives holder reuse.
            // Both views are set in both branches so that a reused holder never keeps another
            // row's state.
            if (item.isSelect) {
                more.setVisibility(View.VISIBLE);
                appAdaptRecycler.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
                appAdaptRecycler.setVisibility(View.GONE);
            }
            GlideLoader.getInstance().get(object, item.picUrl, image);
            // The list is set even when the row is closed, so the grid already holds the brands
            // when it opens.
            brandAdapter.setList(item.list);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.isSelect = !item.isSelect;
                    // Redraws every row, not just this one. Opening one category leaves the others
                    // as they are, since only this item's flag changes.
                    appHolderAdapter.notifyDataSetChanged();
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, BrandsListActivity.class).putExtra("type_id", item.id));
                }
            });
        }

        @Override
        protected int resourceId() {
            return R.layout.item_brands;
        }
    }
}
