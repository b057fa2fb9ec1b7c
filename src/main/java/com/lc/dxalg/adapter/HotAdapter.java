/*
 * Feeds a RecyclerView with two kinds of rows, pairing each item class with the holder that draws
 * it. One kind is an image tile whose click routes by a type string; the other is a category tile
 * that opens HotTypeActivity. Each holder loads its image through GlideLoader and fills its views
 * from the item's public fields. Each bind installs a fresh click listener, so the listener always
 * acts on the item most recently bound to that row.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.HelpCenterWebActivity;
import com.lc.dxalg.activity.HotTypeActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class HotAdapter extends AppRecyclerAdapter {

    public HotAdapter(Context context) {
        super(context);
        addItemHolder(SkipItem.class, SkipView.class);
        addItemHolder(HotTypeItem.class, HotTypeView.class);
    }

    /**
     * Category tile data; because it is Serializable, the whole item can travel as an Intent
     * extra.
     */
    public static class HotTypeItem extends AppRecyclerAdapter.Item implements Serializable{

        public String title;
        public String picUrl;
        public String id;
    }

    public static class HotTypeView extends AppRecyclerAdapter.ViewHolder<HotTypeItem> {

        @BoundView(R.id.hot_hot_type_name)
        private TextView name;
        @BoundView(R.id.hot_hot_type_image)
        private ImageView image;

        public HotTypeView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, HotTypeItem item) {
            GlideLoader.getInstance().get(object,item.picUrl,image);
            name.setText(item.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tile's title and id together to HotTypeActivity, using the item
                    // captured when this row was bound.
                    HotTypeActivity.StartActivity(context,item.title,item.id);
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_hot_type;
        }
    }

    /**
     * Image-tile data: skip_type chooses the destination on click, and linkUrl is the value handed
     * to it, with a meaning that depends on the type.
     */
    public static class SkipItem extends AppRecyclerAdapter.Item {

        public String skip_type;
        public String linkUrl;
        public String picUrl;
    }

    public static class SkipView extends AppRecyclerAdapter.ViewHolder<SkipItem> {

        @BoundView(R.id.hot_skip_image)
        private ImageView image;

        public SkipView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, SkipItem item) {
            GlideLoader.getInstance().get(object,item.picUrl,image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the literal values "url", "shop" and "goods" start a screen; any other
                    // skip_type falls through the switch and the click does nothing. For "url",
                    // linkUrl travels under the "id" extra with a fixed title. For example,
                    // skip_type "shop" with linkUrl "12" opens ShopDetailsActivity for "12".
                    switch (item.skip_type){
                        case "url":
                            context.startActivity(new Intent(context,HelpCenterWebActivity.class)
                                    .putExtra("id",item.linkUrl)
                                    .putExtra("title","详情介绍"));
                            break;
                        case "shop":
                            ShopDetailsActivity.StartActivity(context,item.linkUrl);
                            break;
                        case "goods":
                            NormalGoodDetailsActivity.StartActivity(context,item.linkUrl);
                            break;
                    }
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_hot_skip;
        }
    }
}
