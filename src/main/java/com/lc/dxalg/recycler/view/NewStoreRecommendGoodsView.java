/*
 * Binds one recommended good in the new store layout. It loads tj_img into the image and shows the
 * title, the price string and the description. The card background comes from back_ground_color,
 * or from new_store_green when TextUtil.isNull reports the value as missing. A tap on the goods
 * area opens NormalGoodDetailsActivity with the item's goods_id.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.NewStoreRecommendGoodsItem;
import com.lc.dxalg.utils.TextUtil;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Function:新版店铺推荐商品
 */
public class NewStoreRecommendGoodsView extends AppRecyclerAdapter.ViewHolder<NewStoreRecommendGoodsItem> {

    @BoundView(R.id.item_recommend_goods_img)
    private ImageView goodsImg;
    @BoundView(R.id.item_recommend_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_newstore_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_newstore_recommend_discribe_tv)
    private TextView discribeTv;
    @BoundView(R.id.item_newstore_goods_layout)
    private LinearLayout goodsLayout;
    @BoundView(R.id.item_newstore_buy_layout)
    private LinearLayout buyLayout;
    @BoundView(R.id.item_new_recommen_goods_layout)
    private LinearLayout itemLayout;

    public NewStoreRecommendGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_newstore_recommend_goods_itemview;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, final NewStoreRecommendGoodsItem item) {
        GlideLoader.getInstance().get(item.tj_img,goodsImg);
        titleTv.setText(item.title);
        // The price is shown exactly as given, without the MoneyUtils.setMoney formatting that the
        // likes list applies.
        priceTv.setText(item.price);
        discribeTv.setText(item.describe);
        // Any value that passes this check goes straight to Color.parseColor, so it must be a form
        // that method accepts, such as "#33AA55", or it throws IllegalArgumentException.
        if (!TextUtil.isNull(item.back_ground_color)) {
            itemLayout.setBackgroundColor(Color.parseColor(item.back_ground_color));
        } else {
            itemLayout.setBackgroundColor(context.getResources().getColor(R.color.new_store_green));
        }
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes goods_id rather than id, and only the goods area gets a tap handler.
                NormalGoodDetailsActivity.StartActivity(context, item.goods_id);
            }
        });
    }

}
