/*
 * Shows gift goods as rows with a picture loaded from picUrl and a title. The row layout is
 * registered as a child click target, so the host learns which gift was tapped. The Context
 * argument is accepted but not stored.
 */
package com.lc.dxalg.adapter.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dxalg.R;
import com.lc.dxalg.entity.VipGoodsItem;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class VipGiftAdapter extends BaseQuickAdapter<VipGoodsItem, BaseViewHolder> {

    public VipGiftAdapter(Context context, @Nullable List<VipGoodsItem> data) {
        super(R.layout.item_gift_goods_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodsItem item) {
        GlideLoader.getInstance().get(item.picUrl, (ImageView) helper.getView(R.id.item_gift_goods_img));
        helper.setText(R.id.item_gift_goods_title_tv, item.title);
        helper.addOnClickListener(R.id.item_gift_goods_layout);
    }
}
