/*
 * Fills a shop's goods grid from GOVGoodsListBean items. Each item shows its picture, title, sales
 * count and formatted price, and tapping the picture opens the goods detail screen with the item's
 * id. The holder finds its views once per inflated row, and bindView writes content into them on
 * each bind.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.entity.GOVGoodsListBean;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class GovshopDetailGoodsAdapter extends EAdapter<GOVGoodsListBean.ResBean.DataBean, GovshopDetailGoodsAdapter.ViewHolder> {

    public GovshopDetailGoodsAdapter(Activity activity, List list) {
        super(activity, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(uiUtil.loadView(R.layout.item_gov_shop_detail_goods));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // This GlideLoader call passes the activity together with the URL and target view.
        GlideLoader.getInstance().get(activity, list.get(position).getPicUrl(), holder.shopGooodsViewImage1);
        holder.shopGooodsViewTitle1.setText(list.get(position).getTitle());
        // The sales number is appended straight after the label "销量" (sales) with no separator, so
        // a sale_number of 12 shows as "销量12".
        holder.goodViewSales1.setText("销量" + list.get(position).getSale_number());
        // The raw price is turned into display text by MoneyUtils.setMoney.
        holder.shopGooodsViewPrice1.setText(MoneyUtils.setMoney(list.get(position).getPrice()));
        holder.shopGooodsViewImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes a string by appending "", and the item is read at tap time by the
                // captured position.
                NormalGoodDetailsActivity.StartActivity(activity,list.get(position).getId()+"");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected ImageView shopGooodsViewImage1;
        protected TextView shopGooodsViewTitle1;
        protected TextView likesType1;
        protected TextView shopGooodsViewPrice1;
        protected TextView goodViewSales1;
        protected LinearLayout shopGooodsViewLayout1;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Views are looked up only here, when a row is inflated, so a recycled row only needs its
         * content reset in bindView.
         */
        private void initView(View view) {
            shopGooodsViewImage1 = (ImageView) view.findViewById(R.id.shop_gooods_view_image_1);
            shopGooodsViewTitle1 = (TextView) view.findViewById(R.id.shop_gooods_view_title_1);
            likesType1 = (TextView) view.findViewById(R.id.likes_type_1);
            shopGooodsViewPrice1 = (TextView) view.findViewById(R.id.shop_gooods_view_price_1);
            goodViewSales1 = (TextView) view.findViewById(R.id.good_view_sales_1);
            shopGooodsViewLayout1 = (LinearLayout) view.findViewById(R.id.shop_gooods_view_layout_1);
        }
    }
}
