/*
 * Binds one good in a gift package. It loads picUrl into the image, shows the title and opens
 * NormalGoodDetailsActivity with the good's id when the row is tapped.
 */
package com.lc.dxalg.recycler.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.entity.VipGoodsItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

/**
 * Function:我的礼包中商品ViewHolder
 */
public class MyGiftGoodsItemView extends AppRecyclerAdapter.ViewHolder<VipGoodsItem> {

    @BoundView(R.id.order_gift_goods_img)
    private ImageView goodsImg;
    @BoundView(R.id.order_gift_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_goods_layout)
    private LinearLayout goodsLayout;

    public MyGiftGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_mygift_goods_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    /**
     * item is final because the click listener reads item.id when the tap happens, not when the
     * row is bound.
     */
    @Override
    public void load(int position, final VipGoodsItem item) {
        GlideLoader.getInstance().get(item.picUrl,goodsImg);
        titleTv.setText(item.title);
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item's id field. Some other holders here pass goods_id instead, so
                // the field used depends on the item type.
                NormalGoodDetailsActivity.StartActivity(context, item.id);
            }
        });
    }

}
