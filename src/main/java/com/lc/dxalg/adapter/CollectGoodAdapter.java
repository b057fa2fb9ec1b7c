/*
 * Shows the list of favourite goods on top of AppCarAdapter, whose load hands each row a manage
 * flag. In manage mode a row shows a check box tied to isDelete, and a tap flips that flag and
 * calls accounting on the adapter; otherwise a tap opens the goods detail page. Each
 * CollectGoodItem is built around a ShopItem that is passed to its GoodItem base.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.lc.dxalg.view.CheckView;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.adapter.AppCarAdapter;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.util.UtilFormat;

import java.io.Serializable;

/**
 * 商品收藏
 */
public class CollectGoodAdapter extends AppCarAdapter
{
    public CollectGoodAdapter( Context context )
    {
        super(context);
        addItemHolder(CollectGoodItem.class,CollectGoodView.class);
    }

    public static class CollectGoodItem extends GoodItem implements Serializable{

        public String list_id;
        public String title;
        public String thumb_img;
        public String member_id;
        public String type_id;
        public String collect_id;
        public String id;
        public String sale_number;
        public String rebate_percentage;

        public CollectGoodItem( ShopItem shopItem )
        {
            super(shopItem);
        }

    }

    public static class CollectGoodView extends GoodViewHolder<CollectGoodItem>
    {
        @BoundView(R.id.collect_good_check_layout)
        private View checkLayout;

        @BoundView(R.id.collect_good_check)
        private CheckView check;

        @BoundView(R.id.collect_good_image)
        private ImageView image;

        @BoundView(R.id.collect_good_title)
        private TextView title;

        @BoundView(R.id.collect_good_price)
        private TextView price;

        @BoundView(R.id.collect_good_sales)
        private TextView sales;

        public CollectGoodView( AppRecyclerAdapter adapter, Context context, View convertView )
        {
            super(adapter, context, convertView);
        }

        @Override
        public void load( final Context context, final AppCarAdapter appCarAdapter, final CollectGoodItem collectGoodItem, boolean isManage )
        {
            checkLayout.setVisibility(isManage ? View.VISIBLE:View.GONE);
            GlideLoader.getInstance().get(object,collectGoodItem.thumb_img,image);
            title.setText(collectGoodItem.title);
            // price comes from the GoodItem base and must parse as a float, or Float.valueOf
            // throws NumberFormatException; "12.5" becomes 12.5f before it is formatted and given
            // the ¥ sign and MoneyUtils styling.
            price.setText(MoneyUtils.setMoneyAndSymbol("¥"+ UtilFormat.getInstance().formatPrice(Float.valueOf(collectGoodItem.price))));
            sales.setText("销量" + collectGoodItem.sale_number);

            // Each branch replaces the row listener, so a recycled row that changes mode never
            // keeps the other mode's action.
            if (isManage){
                checkLayout.setVisibility(View.VISIBLE);
                // The box mirrors isDelete for this bind; a tap changes the flag and then calls
                // accounting, and this holder does not redraw the box itself.
                check.setCheck(collectGoodItem.isDelete, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collectGoodItem.isDelete = !collectGoodItem.isDelete;
                        appCarAdapter.accounting();
                    }
                });
            }else {
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page by collect_id, not by the item's id field.
                        NormalGoodDetailsActivity.StartActivity(context, collectGoodItem.collect_id);
                    }
                });
            }

        }

        @Override
        public int resourceId()
        {
            return R.layout.item_collect_good_view;
        }
    }
}
