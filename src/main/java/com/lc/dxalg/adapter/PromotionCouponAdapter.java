/*
 * Shows promotion entries in a recycler list, each with an image, a title and a buy button. The
 * constructor ties PromotionDialogItem data to the PromotionView holder. The holder's load fills
 * the row and wires the button so that a tap opens the goods details page for the item's id and
 * then closes the current screen.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;

import java.io.Serializable;

public class PromotionCouponAdapter extends AppRecyclerAdapter {


    public PromotionCouponAdapter(Context context) {
        super(context);
        addItemHolder(PromotionDialogItem.class, PromotionView.class);
    }


    /**
     * Row data for one promotion entry. It is Serializable, so it can travel as an Intent or
     * Bundle extra.
     */
    public static class PromotionDialogItem extends Item implements Serializable {

        public String picUrl;

        public String title;

        public String id;

    }


    public static class PromotionView extends ViewHolder<PromotionDialogItem> {

        @BoundView(R.id.promotion_dialog_image)
        private ImageView image;

        @BoundView(R.id.promotion_dialog_title)
        private TextView title;

        @BoundView(R.id.promotion_dialog_buy)
        private View buy;

        public PromotionView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final PromotionDialogItem item) {

            GlideLoader.getInstance().get(object, item.picUrl, image);
            title.setText(item.title);
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, because it is cast so the screen can be
                    // finished after the details page starts. Any other Context type would throw
                    // ClassCastException on the tap.
                    NormalGoodDetailsActivity.StartActivity(context, item.id);
                    ((Activity) context).finish();
                }
            });
        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_dialog;
        }

    }
}
