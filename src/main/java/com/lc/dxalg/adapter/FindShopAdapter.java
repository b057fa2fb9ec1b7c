/*
 * Builds a find-shop list from banner, category-tab and new-shop rows. Banner rows load picUrl
 * into an image and route a tap by skip_type. "shop" and "goods" pass linkUrl to the shop or goods
 * detail screen, and "url" opens WebActivity with linkUrl and a fixed title. Any other skip_type
 * makes the tap do nothing.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.activity.WebActivity;
import com.lc.dxalg.recycler.item.ClassilyTabItem;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.lc.dxalg.recycler.view.ClassilyTabView;
import com.lc.dxalg.recycler.view.FindShopNewView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class FindShopAdapter extends AppRecyclerAdapter {
    public FindShopAdapter(Context context) {
        super(context);
        addItemHolder(BannerItem.class, BannerView.class);
        addItemHolder(ClassilyTabItem.class, ClassilyTabView.class);
        addItemHolder(FindShopNewItem.class, FindShopNewView.class);
    }

    public static class BannerItem extends Item {
        /**
         * These fields default to non-null values, so the skip_type.equals checks below do not
         * fail on an item whose fields were never set.
         */
        public String linkUrl = "";
        public String picUrl = "";
        public String skip_type = "";
    }

    public static class BannerView extends ViewHolder<BannerItem> {

        @BoundView(R.id.find_shop_banner_image)
        private ImageView image;

        public BannerView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_find_shop_banner;
        }

        @Override
        public void load(int index, final BannerItem item) {
            // The image is reloaded on every bind, so a recycled banner view shows the current
            // item's picture.
            GlideLoader.getInstance().get(item.picUrl, image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same linkUrl field serves three purposes depending on skip_type: it is
                    // passed to the shop screen, to the goods screen, or as the page address for
                    // WebActivity.
                    if (item.skip_type.equals("shop")) {
                        ShopDetailsActivity.StartActivity(context, item.linkUrl);
                    } else if (item.skip_type.equals("goods")) {
                        NormalGoodDetailsActivity.StartActivity(context, item.linkUrl);
                    } else if (item.skip_type.equals("url")) {
                        // The web page is given a fixed title extra instead of one taken from the
                        // item.
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url",item.linkUrl)
                                .putExtra("title","详情介绍"));
                    }
                }
            });
        }
    }
}
