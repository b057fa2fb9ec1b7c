/*
 * Shows one recommended-goods card with a large promotional image, a small thumbnail, a title and
 * a price. Tapping the card opens NormalGoodDetailsActivity for its goods_id, and reuse() is
 * overridden to return false.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.recycler.item.ShopRecommendGoodsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

public class ShopRecommendGoodsView extends AppRecyclerAdapter.ViewHolder<ShopRecommendGoodsItem> {

    public ShopRecommendGoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @BoundView(R.id.item_recommend_big_img1)
    private ImageView bigGoodsImg1;
    @BoundView(R.id.item_recommend_small_img1)
    private ImageView smallGoodsImg1;
    @BoundView(R.id.item_recommend_title_tv1)
    private TextView titleTv1;
    @BoundView(R.id.item_recommend_price_tv1)
    private TextView priceTv1;
    @BoundView(R.id.item_recommend_layout1)
    private LinearLayout recommendLayout1;
    @BoundView(R.id.item_recommend_btn1)
    private ImageView buyBtn1;

    @Override
    public int resourceId() {
        return R.layout.item_shop_recommend_goods_itemview;
    }

    @Override
    public void load(int position, final ShopRecommendGoodsItem item) {

        // tj_img fills the large image and thumb_img the small one, each loaded by the shared
        // GlideLoader instance.
        GlideLoader.getInstance().get(item.tj_img, bigGoodsImg1);
        GlideLoader.getInstance().get(item.thumb_img, smallGoodsImg1);

        titleTv1.setText(item.title);

        // The price is concatenated as is, without the formatPrice call used by the order views.
        priceTv1.setText("¥"+item.price);

        // The listener is replaced on every bind, so the card always opens the goods_id of the
        // item bound last.
        recommendLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NormalGoodDetailsActivity.StartActivity(context, item.goods_id);
            }
        });

    }

    @Override
    public boolean reuse() {
        return false;
    }

}
