/*
 * Binds home-page coupon rows like HomeCouponListAdapter, but picks the background image from
 * virtual_price. For other prices it restores the layout's own background instead of clearing it.
 * Each holder remembers that original background on its first bind. A tap on the get-coupon button
 * passes the coupon's id to the onItemClickCallBack set on this adapter.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class HomeCouponListAdapter2 extends AppRecyclerAdapter {
    public HomeCouponListAdapter2(Context context) {
        super(context);
        addItemHolder(HomeCouponBean.class, HomeCouponView.class);
        Log.e("HomeCouponListAdapter2","///11111");
    }

    public static class HomeCouponView extends AppRecyclerAdapter.ViewHolder<HomeCouponBean> {

        @BoundView(R.id.coupon_bg)
        private RelativeLayout bg;

        @BoundView(R.id.get_coupon_btn)
        private TextView get_coupon_btn;

        /**
         * The layout's background as this holder first saw it. It may be null if the layout
         * defines none, in which case restoring it leaves the row with no background.
         */
        private Drawable defaultBg;
        /**
         * A separate flag lets a null original background still be captured only once.
         */
        private boolean defaultBgSaved;

        public HomeCouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final HomeCouponBean homeCouponBean) {
            Log.e("HomeCouponListAdapter2",homeCouponBean.virtual_price + "///");
            // The background must be captured before any coupon image is applied. After the first
            // bind the background is a coupon image, so capturing again on a recycled view would
            // save that image instead of the layout's original.
            if (!defaultBgSaved) {
                defaultBg = bg.getBackground();
                defaultBgSaved = true;
            }
            // Unlike HomeCouponListAdapter, the background follows virtual_price, compared as an
            // exact double. Only 50, 100 and 200 select an image; e.g. 100.0 matches, while 99.5
            // restores the layout's own background.
            if (homeCouponBean.virtual_price == 50){
                bg.setBackgroundResource(R.mipmap.coupon10_1);
            }else if (homeCouponBean.virtual_price == 100){
                bg.setBackgroundResource(R.mipmap.coupon20_1);
            }else {
                if (homeCouponBean.virtual_price == 200){
                    bg.setBackgroundResource(R.mipmap.coupon40_1);
                } else {
                    bg.setBackgroundDrawable(defaultBg);
                }
            }



            // The callback is read at tap time, so it may be set after binding; without one, the
            // tap does nothing.
            get_coupon_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((HomeCouponListAdapter2)adapter).onItemClickCallBack != null) {
                        ((HomeCouponListAdapter2)adapter).onItemClickCallBack.onItemClick(homeCouponBean.id);
                    }
                }
            });

        }

        @Override
        public int resourceId() {
            return R.layout.item_home_coupon_list2;
        }
    }

    public HomeCouponListAdapter2.onItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(HomeCouponListAdapter2.onItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface onItemClickCallBack {
        void onItemClick(String id);
    }

    public static class HomeCouponBean extends AppRecyclerAdapter.Item {
        public String id;
        public String title;
        public int receive_status;
        public int number;
        public int is_limit_goods_buy;
        public double virtual_price;
        public double actual_price;

    }
}
