/*
 * Lists goods to choose from, each row showing the thumbnail, title, formatted price and sales
 * count. Tapping a row hands its GoodItem to SubConversationListActivtiy through the static
 * setMessage and then closes the hosting screen. The adapter must be built with a
 * GoodChooseActivity as its context, because the click casts the context to that class.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GoodChooseActivity;
import com.lc.dxalg.activity.SubConversationListActivtiy;
import com.lc.dxalg.recycler.item.GoodItem;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class GoodChooseListAdapter extends AppRecyclerAdapter {
    public GoodChooseListAdapter(Context context) {
        super(context);
        addItemHolder(GoodItem.class, GoodChooseView.class);
    }

    public static class GoodChooseView extends ViewHolder<GoodItem> {
        @BoundView(R.id.good_view_image)
        private ImageView image;

        @BoundView(R.id.good_view_title)
        private TextView title;

        @BoundView(R.id.good_view_price)
        private TextView price;

        @BoundView(R.id.good_view_sales)
        private TextView sales;

        @BoundView(R.id.hot_sale_good_number)
        private TextView number;

        protected GoodChooseView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final GoodItem goodItem) {
            GlideLoader.getInstance().get(object, goodItem.thumb_img, image);
            title.setText(goodItem.title);
            // The price is passed through MoneyUtils.setMoney rather than shown raw.
            price.setText(MoneyUtils.setMoney(goodItem.price));
            sales.setText("销量" + goodItem.sale_number);

            // The shared item_good_view layout has a number view, and this list always hides it.
            number.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is stored before finish is called, so it is already in place when
                    // the chooser screen closes.
                    SubConversationListActivtiy.setMessage(goodItem);
                    ((GoodChooseActivity)context).finish();
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_good_view;
        }
    }
}
