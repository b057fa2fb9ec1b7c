/*
 * Shows browsing history as date headers, each followed by its goods, using AppCarAdapter's
 * shop-and-good item model. DateItem fills the shop role, and each GoodItem is built from its
 * DateItem. In edit mode a checkbox appears, and tapping a row flips that good's isDelete flag,
 * then calls the adapter's accounting. Outside edit mode a tap opens the good's detail page.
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

public class BrowsingHistoryAdapter extends AppCarAdapter {

    public BrowsingHistoryAdapter(Context context) {
        super(context);
        // Each item class is paired with its holder, so a DateItem is drawn as a header row and a
        // GoodItem as a good row.
        addItemHolder(DateItem.class, DateView.class);
        addItemHolder(GoodItem.class, GoodView.class);
    }

    /**
     * Header row: it only shows the date text and sets no click listener.
     */
    public static class DateView extends ShopViewHolder<DateItem> {

        @BoundView(R.id.browsing_history_date)
        private TextView date;

        public DateView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(Context context, AppCarAdapter appCarAdapter, DateItem item, boolean editMode) {
            date.setText(item.date);
        }

        @Override
        public int resourceId() {
            return R.layout.item_browsing_history_date;
        }
    }

    public static class GoodView extends GoodViewHolder<GoodItem> {

        @BoundView(R.id.browsing_history_good_check_layout)
        private View checkLayout;
        @BoundView(R.id.browsing_history_good_check)
        private CheckView check;
        @BoundView(R.id.browsing_history_good_image)
        private ImageView image;
        @BoundView(R.id.browsing_history_good_title)
        private TextView title;
        @BoundView(R.id.browsing_history_good_price)
        private TextView price;

        public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final Context context, final AppCarAdapter appCarAdapter, final GoodItem item, boolean editMode) {
            // Image, title and price are set in both modes, so rows differ only in the check area
            // and in what a tap does.
            GlideLoader.getInstance().get(object,item.thumb_img,image);
            title.setText(item.title);
            // The yuan sign is added before formatting; for example, a price of "12.5" reaches
            // MoneyUtils as "¥12.5".
            price.setText(MoneyUtils.setMoneyAndSymbol("¥"+item.price));
            if (editMode) {
                checkLayout.setVisibility(View.VISIBLE);
                // The check mirrors the item's isDelete flag, so a rebound row keeps its mark.
                check.setCheck(item.isDelete, false);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the data flag changes here, followed by the adapter's accounting
                        // call. The check view itself is not touched in this handler.
                        item.isDelete = !item.isDelete;
                        appCarAdapter.accounting();
                    }
                });
            } else {
                // Hiding the check area outside edit mode stops a reused row from showing an
                // edit-mode checkbox.
                checkLayout.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens details by goods_id, not by the record's own id.
                        NormalGoodDetailsActivity.StartActivity(context,item.goods_id);
                    }
                });
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_browsing_history_good;
        }
    }

    public static class DateItem extends ShopItem {
        public String date;
    }

    /**
     * Shares its simple name with AppCarAdapter.GoodItem. The constructor passes the owning
     * DateItem up to the base class, which is how a good is tied to its date header.
     */
    public static class GoodItem extends AppCarAdapter.GoodItem {

        public String id;
        public String goods_id;
        public String member_id;

        public String thumb_img;//商品图片
        public String title;//商品标题
        public String price;//商品价格
        public String rebate_percentage;//预计可获得

        public GoodItem(ShopItem item) {
            super(item);
        }
    }
}
