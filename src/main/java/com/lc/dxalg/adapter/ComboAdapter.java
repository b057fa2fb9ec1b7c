/*
 * Binds order goods in a combo list: ComboAdapter registers OrderGoodItem with ComboView, and each
 * load fills image, title, quantity, price and attribute text from the item. An empty attribute
 * hides the edit control. goodAttributeDialog is a public field on the adapter, reachable from the
 * holder through its cast reference.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.dialog.GoodAttributeDialog;
import com.lc.dxalg.recycler.item.OrderGoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

public class ComboAdapter extends AppCarAdapter {
    public GoodAttributeDialog goodAttributeDialog;
    public ComboAdapter(Context context) {
        super(context);
        addItemHolder(OrderGoodItem.class, ComboView.class);
    }


    public static class ComboView extends GoodViewHolder<OrderGoodItem> {


        private ComboAdapter comboAdapter;

        @BoundView(R.id.combo_image)
        private ImageView image;
        @BoundView(R.id.combo_name)
        private TextView name;
        @BoundView(R.id.combo_number)
        private TextView number;
        @BoundView(R.id.combo_price)
        private TextView price;
        @BoundView(R.id.combo_attribute)
        private TextView attribute;
        @BoundView(R.id.combo_attribute_edit)
        private View attributeEdit;


        public ComboView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
            // The cast ties this holder to ComboAdapter; creating it from any other adapter type
            // throws ClassCastException.
            comboAdapter = (ComboAdapter)adapter;
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, final OrderGoodItem item, boolean check) {
            GlideLoader.getInstance().get(object, item.thumb_img, this.image);

            name.setText(item.title);
            // The quantity is shown with an x prefix; for example, number 3 gives "x3".
            number.setText("x" + item.number);
            // item.price must parse as a float: Float.valueOf throws NumberFormatException on
            // other text and NullPointerException on null. The formatted value gets a ¥ prefix
            // before MoneyUtils receives it.
            price.setText(MoneyUtils.setMoneyAndSymbol("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(item.price))));

            // null, the literal text "null" and the empty string all count as no attribute. The
            // null check must come first, or equals would throw.
            if (item.attr == null || item.attr.equals("null") || item.attr.equals("")){
                attribute.setText("");
                attributeEdit.setOnClickListener(null);
                // INVISIBLE rather than GONE keeps the edit control's space, so rows with and
                // without attributes line up the same way.
                attributeEdit.setVisibility(View.INVISIBLE);
            } else {
                attribute.setText(item.attr);
                attributeEdit.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int resourceId() {
            return R.layout.item_combo;
        }
    }
}
