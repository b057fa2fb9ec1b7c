/*
 * Lists shops, each row with a title, a link that opens that shop's page, and a horizontal strip
 * of the shop's goods. onCreateViewHolder inflates a row, and its holder gives the nested list a
 * horizontal layout manager once. bindView then fills the title, wires the link and attaches a new
 * GovShopGoodsAdapter over that row's goods on every bind.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.GovShopActivity;
import com.lc.dxalg.entity.GOVIndexBean;

import java.util.List;

public class GovShopAdapter extends EAdapter<GOVIndexBean.ShopListsBean, GovShopAdapter.ViewHolder> {
    public GovShopAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_gov_shop));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        holder.shopTitle.setText(list.get(position).getTitle());
        holder.gotpShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop is looked up when the link is tapped, by the captured position, and its
                // member id is passed on as the "shop_id" extra.
                activity.startActivity(new Intent(activity, GovShopActivity.class).putExtra("shop_id", list.get(position).getMember_id()));
            }
        });
        // A new child adapter is built on each bind, so a recycled row shows the new shop's goods
        // in place of the old shop's.
        GovShopGoodsAdapter adapter = new GovShopGoodsAdapter(activity, list.get(position).getGoods());
        holder.goodsList.setAdapter(adapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView shopTitle;
        protected TextView gotpShop;
        protected RecyclerView goodsList;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            shopTitle = (TextView) view.findViewById(R.id.shop_title);
            gotpShop = (TextView) view.findViewById(R.id.gotp_shop);
            goodsList = (RecyclerView) view.findViewById(R.id.goods_list);
            // Setting the layout manager in the holder runs once per inflated row, not on every
            // bind. It uses the outer adapter's activity, which only an inner, non-static holder
            // class can reach.
            goodsList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
