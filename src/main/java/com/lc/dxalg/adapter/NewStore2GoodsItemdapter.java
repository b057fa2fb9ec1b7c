package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Goods list for store layout 2. Each GoodItem opens its product detail when tapped.
 */
public class NewStore2GoodsItemdapter extends AppRecyclerAdapter {
    public NewStore2GoodsItemdapter(Context context) {
        super(context);
        addItemHolder(GoodItem.class,GoodsItemView.class);
    }

    public static class GoodsItemView extends AppRecyclerAdapter.ViewHolder<GoodItem> {

        @BoundView(R.id.new_store2_goods_img)
        private ImageView goodsImg;
        @BoundView(R.id.new_store2_title_tv)
        private TextView titleTv;
        @BoundView(R.id.new_store2_price_tv)
        private TextView priceTv;

        public GoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final GoodItem item) {
            // This call passes no object argument, unlike the other adapters' image loads.
            GlideLoader.getInstance().get(item.thumb_img,goodsImg);
            titleTv.setText(item.title);
            // The price string is shown as received, with no currency sign added.
            priceTv.setText(item.price);
            // Rebound on every load so a reused view opens the product now shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalGoodDetailsActivity.StartActivity(context,item.id);
                }
            });
        }


        @Override
        public int resourceId() {
            return R.layout.item_new_store2_goods_view;
        }
    }
}
