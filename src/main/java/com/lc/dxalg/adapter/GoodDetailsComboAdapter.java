/*
 * Feeds the combo strip inside GoodDetailsAdapter's ComboView, which creates one instance per
 * holder and gives it the ComboItem's list on each bind. Two row kinds are registered: a product
 * row filled from a ComboGoodItem and an AddItem row whose fixed layout has no data to fill.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodDetailsComboAdapter extends AppRecyclerAdapter {

    public GoodDetailsComboAdapter(Context context) {
        super(context);

        addItemHolder(ComboGoodItem.class, ComboGoodView.class);
        addItemHolder(AddItem.class, AddView.class);
    }

    public static class ComboGoodItem extends Item {
        public String id;   //商品id
        public String price;
        public String title;
        public String thumb_img;
        public String rebate_percentage;

    }

    /**
     * Neither holder overrides reuse, so both keep the base class default.
     */
    public static class ComboGoodView extends ViewHolder<ComboGoodItem> {

        @BoundView(R.id.good_details_combo_good_image)
        private ImageView image;
        @BoundView(R.id.good_details_combo_good_title)
        private TextView title;
        @BoundView(R.id.good_details_combo_good_price)
        private TextView price;

        public ComboGoodView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_good;
        }

        @Override
        public void load(int position, final ComboGoodItem comboGoodItem) {

            // Only the image, title and price reach the views; the other fields ride along with
            // the item.
            GlideLoader.getInstance().get(object, comboGoodItem.thumb_img, image);
            title.setText(comboGoodItem.title);
            // The yen sign is added before MoneyUtils formats the text, as on the details title
            // row.
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + comboGoodItem.price));
        }
    }

    public static class AddItem extends Item {
    }

    public static class AddView extends ViewHolder<AddItem> {

        public AddView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);

        }

        @Override
        public int resourceId() {
            return R.layout.item_good_details_combo_add;
        }

        /**
         * Nothing to bind: the whole row comes from item_good_details_combo_add.
         */
        @Override
        public void load(int position, AddItem addItem) {
        }
    }
}
