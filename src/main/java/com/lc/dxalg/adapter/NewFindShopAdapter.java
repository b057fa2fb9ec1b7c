/*
 * Renders find-shop tiles in a recycler list, with one holder type registered for
 * HomeFindShopBean. A bean whose id is not "-1" becomes a goods tile: it shows its thumbnail and
 * price, and a tap opens the goods details page for that id. A bean whose id is "-1" becomes a
 * "more" tile: it has a fixed image, no price and right padding, and a tap opens the shop details
 * page for its member_id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.recycler.item.FindShopNewItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 找店
 */
public class NewFindShopAdapter extends AppRecyclerAdapter {
    public NewFindShopAdapter(Context context) {
        super(context);
        // Only this bean class is registered in the constructor, so every row in this adapter is
        // drawn by HomeFindShopView.
        addItemHolder(FindShopNewItem.HomeFindShopBean.class, HomeFindShopView.class);
    }

    public static class HomeFindShopView extends AppRecyclerAdapter.ViewHolder<FindShopNewItem.HomeFindShopBean> {

        @BoundView(R.id.item_findShop_iv_good_image1)
        private ImageView image;
        @BoundView(R.id.item_find_shop_price)
        private TextView price;

        public HomeFindShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position,  FindShopNewItem.HomeFindShopBean rushItem) {
            // id must be non-null, because equals is called on the field and not on the literal;
            // "-1" selects the more tile instead of a real good.
            if(!rushItem.id.equals("-1")){
                // A price of "12.5" is shown as "¥12.5".
                price.setText("¥"+rushItem.price);
                // The padding is reset to zero because a recycled view may still have the right
                // padding set for the more tile in the other branch.
                ScaleScreenHelperFactory.getInstance().loadViewPadding(image, 0, 0, 0, 0);
                GlideLoader.getInstance().get(object,rushItem.thumb_img,image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NormalGoodDetailsActivity.StartActivity(context,rushItem.id);
                    }
                });
            }else {
                // The right padding is the value 20 scaled by the screen helper, and the price
                // text is cleared so a recycled view does not keep a previous goods price.
                ScaleScreenHelperFactory.getInstance().loadViewPadding(image, 0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(20), 0);
                image.setImageResource(R.drawable.find_shop_more);
                price.setText("");
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopDetailsActivity.StartActivity(context,rushItem.member_id);
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_find_shop;
        }
    }
}
