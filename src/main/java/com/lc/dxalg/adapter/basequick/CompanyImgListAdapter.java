/*
 * Treats each string in the list as an image URL and loads it with GlideLoader into the row's
 * ImageView. That image is registered as a child click target, so the host's item-child click
 * listener receives taps on it.
 */
package com.lc.dxalg.adapter.basequick;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.dxalg.R;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class CompanyImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CompanyImgListAdapter(@Nullable List<String> data) {
        super(R.layout.item_company_img_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideLoader.getInstance().get(item, (ImageView) helper.getView(R.id.item_company_img));
        helper.addOnClickListener(R.id.item_company_img);
    }
}
