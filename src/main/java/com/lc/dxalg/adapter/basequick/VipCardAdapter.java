/*
 * Renders membership card options. Each row shows a name, validity in days, instructions, the
 * current price and an original price prefixed with ¥ and styled by MoneyUtils.setLine.
 * Backgrounds are chosen by the item's isSelete and isVip flags. Taps on the card body and on the
 * more link go to the adapter's child click listener.
 */
package com.lc.dxalg.adapter.basequick;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dxalg.R;
import com.lc.dxalg.entity.VipCardItem;
import com.lc.dxalg.view.MoneyUtils;

import java.util.List;

public class VipCardAdapter extends BaseQuickAdapter<VipCardItem, BaseViewHolder> {

    private Context context;

    public VipCardAdapter(Context context, @Nullable List<VipCardItem> data) {
        super(R.layout.item_vip_card_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardItem item) {
        // Both branches set a background on every bind, so a recycled row never keeps the previous
        // card's highlight.
        if (item.isSelete) {
            helper.getView(R.id.item_vip_card_layout).setBackgroundResource(R.drawable.cardview_vip_corner6);
        } else {
            helper.getView(R.id.item_vip_card_layout).setBackgroundResource(R.drawable.cardview_transparent_corner6);
        }
        if (item.isVip) {
            helper.getView(R.id.item_is_vip_layout).setBackgroundResource(R.mipmap.img_is_vip);
        } else {
            helper.getView(R.id.item_is_vip_layout).setBackgroundResource(R.mipmap.img_no_vip);
        }
        helper.setText(R.id.item_card_name_tv,
                item.card_title);
        // Example: expire_time 30 gives the label 有效期30天.
        helper.setText(R.id.item_card_expire_time_tv, "有效期" + item.expire_time + "天");
        helper.setText(R.id.item_card_instructions_tv, item.instructions);
        helper.setText(R.id.item_card_price_tv, item.current_price);
        MoneyUtils.setLine((TextView) helper.getView(R.id.item_card_orgin_price_tv));
        helper.setText(R.id.item_card_orgin_price_tv, "¥" + item.orgin_price);
        helper.addOnClickListener(R.id.item_vip_card_layout);
        helper.addOnClickListener(R.id.item_vip_more_tv);
    }
}
