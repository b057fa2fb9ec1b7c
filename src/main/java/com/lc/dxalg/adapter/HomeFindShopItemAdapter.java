/*
 * Binds shop rows for a find-shop list: each FindShopItemItem fills one FindShopItemView with the
 * shop's logo, name, description and a type marker. Tapping the logo opens ShopDetailsActivity for
 * the shop's member_id. The holder also offers setDate, which binds one product thumbnail to a
 * given ImageView and opens NormalGoodDetailsActivity for a product id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFindShopItemAdapter extends AppRecyclerAdapter {
    public HomeFindShopItemAdapter(Context context) {
        super(context);
        addItemHolder(FindShopItemItem.class, FindShopItemView.class);
    }

    public static class FindShopItemItem extends AppRecyclerAdapter.Item {
        public String logo;
        public String member_id;
        public String title;
        public String description;
        public String type;
        /**
         * Starts as an empty list, so load can read its size even when no products were set,
         * unless the field is later replaced by null.
         */
        public List<HomeFindShopBean> list = new ArrayList<>();

        public static class HomeFindShopBean {
            public String id;
            public String thumb_img;
            public String member_id;
        }
    }


    public static class FindShopItemView extends AppRecyclerAdapter.ViewHolder<FindShopItemItem> {
        @BoundView(isClick = true, value = R.id.item_findShop_iv_shopLogo)
        private ImageView shoplogo;

        @BoundView(R.id.item_findShop_tv_shopName)
        private TextView name;

        @BoundView(R.id.item_findShop_tv_description)
        private TextView desripition;

        @BoundView(R.id.item_findShop_tv_type)
        private TextView shopType;


        public FindShopItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int position, final FindShopItemItem rushItem) {
            Log.e("load: ", rushItem.title + rushItem.list.size());
            GlideLoader.getInstance().get(object, rushItem.logo, shoplogo);
            shoplogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopDetailsActivity.StartActivity(context, rushItem.member_id);
                }
            });
            desripition.setText(rushItem.description);
            // type is dereferenced directly, so it must be non-null. Only the exact string "1"
            // shows the marker; any other value, e.g. "2", removes it from the layout.
            shopType.setVisibility(rushItem.type.equals("1") ? View.VISIBLE : View.GONE);
            name.setText(rushItem.title);

        }

        /**
         * A null or empty image hides the target view. Otherwise the view is shown, loaded and
         * given a click that opens the product. Any exception is swallowed, so a failure part-way
         * can leave the view visible without its image or listener.
         */
        public void setDate(String image, final String shopId, ImageView image2) {
            try {
                if (!TextUtils.isEmpty(image)) {
                    image2.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(object, image, image2);
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NormalGoodDetailsActivity.StartActivity(context, shopId);
                        }
                    });
                } else {
                    image2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }


        }

        @Override
        public int resourceId() {
            return R.layout.item_findshop;
        }
    }
}
