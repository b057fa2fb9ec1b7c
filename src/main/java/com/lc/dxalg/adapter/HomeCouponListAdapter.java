/*
 * Binds home-page coupon rows, choosing each row's background image from actual_price, and reports
 * a tap on the row's get-coupon button to a listener the host sets on the adapter. The constructor
 * pairs each HomeCouponBean with a HomeCouponView holder. When the button is tapped, the holder
 * reads the adapter's onItemClickCallBack and passes it the coupon's id.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;

public class HomeCouponListAdapter extends AppRecyclerAdapter {
    public HomeCouponListAdapter(Context context) {
        super(context);
        addItemHolder(HomeCouponBean.class, HomeCouponView.class);
    }

    public static class HomeCouponView extends AppRecyclerAdapter.ViewHolder<HomeCouponBean> {

        @BoundView(R.id.coupon_bg)
        private RelativeLayout bg;

        @BoundView(R.id.get_coupon_btn)
        private TextView get_coupon_btn;

        public HomeCouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final HomeCouponBean homeCouponBean) {
            Log.e("HomeCouponListAdapter2",homeCouponBean.virtual_price + "///");
            // The background follows actual_price, compared as an exact double: only 50, 100 and
            // 200 select an image. Any other value, e.g. 99.5, clears the background so a
            // recycled view does not keep the previous coupon's image.
            if (homeCouponBean.actual_price == 50){
                bg.setBackgroundResource(R.mipmap.coupon10_1);
            }else if (homeCouponBean.actual_price == 100){
                bg.setBackgroundResource(R.mipmap.coupon20_1);
            }else {
                if (homeCouponBean.actual_price == 200){
                    bg.setBackgroundResource(R.mipmap.coupon40_1);
                } else {
                    bg.setBackgroundResource(0);
                }
            }



            // The callback is looked up when the button is tapped, not when the row is bound, so a
            // listener set after the rows are bound still receives taps. With no listener set, the
            // tap is ignored.
            get_coupon_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((HomeCouponListAdapter)adapter).onItemClickCallBack != null) {
                        ((HomeCouponListAdapter)adapter).onItemClickCallBack.onItemClick(homeCouponBean.id);
                    }
                }
            });

        }

        /**
         * Uses the same row layout as HomeCouponListAdapter2.
         */
        @Override
        public int resourceId() {
            return R.layout.item_home_coupon_list2;
        }
    }

    /**
     * The holder reads this public field through a cast of its adapter, so the holder only works
     * inside a HomeCouponListAdapter.
     */
    public HomeCouponListAdapter.onItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(HomeCouponListAdapter.onItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public interface onItemClickCallBack {
        void onItemClick(String id);
    }

    /**
     * Only id and actual_price drive this adapter's behaviour; virtual_price is only logged.
     */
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
