/*
 * Shows one shop's goods as images inside a GovShopAdapter row. Each bind loads the item's picture
 * URL into the rounded image through GlideLoader. It also makes a tap on the image open
 * NormalGoodDetailsActivity with that item's id.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.entity.GOVIndexBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class GovShopGoodsAdapter extends EAdapter<GOVIndexBean.ShopListsBean.GoodsBean, GovShopGoodsAdapter.ViewHolder> {
    public GovShopGoodsAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_gov_shop_goods));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        GlideLoader.getInstance().get(list.get(position).getPicUrl(), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the numeric id into the string that StartActivity is given
                // here. The item is read when the image is tapped, using the position captured at
                // bind time.
                NormalGoodDetailsActivity.StartActivity(activity, list.get(position).getId() + "");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected RoundedImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.image_view);
        }
    }
}
