/*
 * Lists goods rows, each with a thumbnail loaded from thumb_img, a title, a price and a sales
 * label. Taps on the row layout are reported through the adapter's child click listener.
 */
package com.lc.dxalg.adapter.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dxalg.R;
import com.lc.dxalg.entity.VipSuccessGoodsItem;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class VipSuccessGoodsAdapter extends BaseQuickAdapter<VipSuccessGoodsItem, BaseViewHolder> {
    public VipSuccessGoodsAdapter(Context context, @Nullable List<VipSuccessGoodsItem> data) {
        super(R.layout.item_vip_success_goods_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipSuccessGoodsItem item) {
        GlideLoader.getInstance().get(item.thumb_img, (ImageView) helper.getView(R.id.item_vip_goods_img));
        helper.setText(R.id.item_vip_goods_title_tv, item.title);
        helper.setText(R.id.item_vip_price_tv, item.price);
        // The sales count is prefixed with 销量, so a sale_number of 12 shows as 销量12. The price is
        // set as the raw string with no currency sign.
        helper.setText(R.id.item_vip_sale_tv, "销量" + item.sale_number);
        helper.addOnClickListener(R.id.item_vip_goods_layout);
    }
}
