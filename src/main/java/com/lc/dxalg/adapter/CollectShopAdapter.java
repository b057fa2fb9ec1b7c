/*
 * Binds collected-shop rows in a list that has a selection mode: CollectShopAdapter registers
 * CollectShopItem with CollectShopView, and each load call receives the adapter's check flag. In
 * check mode a row click toggles the item's isDelete flag and then calls accounting on the
 * adapter. Otherwise a click opens ShopDetailsActivity for the item's collect_id. CollectShopItem
 * carries the fields the row reads.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class CollectShopAdapter extends AppCarAdapter {

    public CollectShopAdapter(Context context) {
        super(context);
        // Each CollectShopItem in the list is rendered with CollectShopView; the pairing is made
        // once, at construction.
        addItemHolder(CollectShopItem.class, CollectShopView.class);
    }


    public static class CollectShopView extends GoodViewHolder<CollectShopItem>{

        @BoundView(R.id.collect_shop_check_layout)
        private View checkLayout;
        @BoundView(R.id.collect_shop_check)
        private CheckView check;
        @BoundView(R.id.collect_shop_image)
        private ImageView image;
        @BoundView(R.id.collect_shop_title)
        private TextView title;
        @BoundView(R.id.collect_shop_type)
        private TextView type;
        @BoundView(R.id.collect_shop_collect)
        private TextView collect;

        public CollectShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final Context context, final AppCarAdapter adapter, final CollectShopItem item, boolean check) {
            checkLayout.setVisibility(check ? View.VISIBLE: View.GONE);
            // type is compared as a string: only "1" shows the type label and any other value
            // hides it. A null type throws here, before the rest of the row is bound.
            type.setVisibility(item.type.equals("1") ? View.VISIBLE: View.GONE);

            GlideLoader.getInstance().get(object, item.logo, this.image);

            title.setText(item.title);
            collect.setText(item.collect_number + "人收藏");

            // The click listener is replaced on every bind in both branches, so a recycled holder
            // never keeps the action of the row it showed before.
            if (check){
                checkLayout.setVisibility(View.VISIBLE);
                // The check mark is drawn from item.isDelete, the same flag the click below flips,
                // so the selection lives in the item rather than in the recycled view.
                this.check.setCheck(item.isDelete, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped before accounting is called, so that call sees the
                        // new value.
                        item.isDelete = !item.isDelete;
                        adapter.accounting();
                    }
                });
            } else {
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // collect_id, not id, is the value passed to ShopDetailsActivity.
                        ShopDetailsActivity.StartActivity(context, item.collect_id);
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_collect_shop_view;
        }
    }

    public static class CollectShopItem extends GoodItem  implements Serializable {

        public String collect_id;
        public String id;
        public String member_id;
        public String list_id;
        public String type_id;
        public String type;
        public String logo;
        public String title;
        public String collect_number;

        /**
         * The ShopItem is handed to the GoodItem constructor; the fields declared here are not set
         * by this constructor.
         */
        public CollectShopItem(ShopItem shopItem) {
            super(shopItem);
        }
    }
}
