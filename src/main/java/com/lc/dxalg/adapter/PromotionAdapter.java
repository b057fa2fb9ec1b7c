/*
 * Lists promotions with a rounded cover image, a title and the creation time. A tap hands the
 * whole PromotionItem to PromotionDetailsActivity. The row does not display content, goods_id or
 * the GoodItem list; they are carried inside the item passed in the Intent.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.PromotionDetailsActivity;
import com.lc.dxalg.recycler.item.GoodItem;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends AppRecyclerAdapter {

    public PromotionAdapter(Context context) {
        super(context);
        addItemHolder(PromotionItem.class,PromotionView.class);
    }
    public static class PromotionItem extends Item {

        public String id;
        public String title;
        public String picUrl;
        public String content;
        public String create_time;
        public String goods_id;

        /**
         * Initialised empty, so it is never null after construction.
         */
        public List<GoodItem> list = new ArrayList<>();
    }
    public static class PromotionView extends ViewHolder<PromotionItem> {

        /**
         * 构造函数，初始化数据 save the item view to the fields.
         *
         * @param adapter  {@link AppRecyclerAdapter}
         * @param context  {@link Context}
         * @param itemView {@link View}
         */
        public PromotionView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @BoundView(R.id.item_promotion_img)
        private RoundedImageView promotionImg;
        @BoundView(R.id.item_promotion_title_tv)
        private TextView titleTv;
        @BoundView(R.id.item_promotion_time_tv)
        private TextView timeTv;
        @BoundView(R.id.item_promotion_layout)
        private LinearLayout itemLayout;
        @Override
        public int resourceId() {
            return R.layout.item_new_promotion_view;
        }

        @Override
        public void load(int position, final PromotionItem item) {
            // This GlideLoader overload takes no context, unlike the one used in the other
            // adapters.
            GlideLoader.getInstance().get(item.picUrl,promotionImg);
            titleTv.setText(item.title);
            timeTv.setText(item.create_time);
            // Only the inner layout takes clicks, not the whole item view. Passing the item to
            // putExtra compiles only because Item is Serializable or Parcelable, and the receiver
            // reads it back under the key PromotionItem.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, PromotionDetailsActivity.class).putExtra("PromotionItem", item));
                }
            });
        }
    }
}
