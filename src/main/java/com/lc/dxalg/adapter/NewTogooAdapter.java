/*
 * Shows home coupons as a RecyclerView list built on EAdapter, which supplies the list, the uiUtil
 * view loader and onItemClickedListener. onCreateViewHolder inflates the same layout for every
 * row, and the holder looks up the button and the background once. bindView then picks the
 * background image from price and status and wires the get-coupon button. What a click does is
 * left to whoever sets onItemClickedListener.
 */
package com.lc.dxalg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;

import java.util.List;

/**
 * 领取优惠券
 */
public class NewTogooAdapter extends EAdapter<HomeCouponListAdapter.HomeCouponBean, NewTogooAdapter.ViewHolder> {
    public NewTogooAdapter(Activity activity, List list) {
        super(activity, list);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type argument is ignored, so every row uses item_home_coupon_list2.
        return new ViewHolder(uiUtil.loadView(R.layout.item_home_coupon_list2));
    }

    @Override
    public void bindView(ViewHolder holder, final int position) {
        // The background is picked by actual_price (50, 100 or 200) and by whether receive_status
        // is 1. Any other price clears the background, so a reused view does not keep the
        // previous coupon's image.
        if(list.get(position).actual_price==50){
            if(list.get(position).receive_status==1){
                holder.couponBg.setBackgroundResource(R.mipmap.coupon10_2);
            }else {
                holder.couponBg.setBackgroundResource(R.mipmap.coupon10_1);
            }
        }else if(list.get(position).actual_price==100){
            // For example, an actual_price of 100 with receive_status 1 gives coupon20_2, and with
            // any other status it gives coupon20_1.
            if(list.get(position).receive_status==1){
                holder.couponBg.setBackgroundResource(R.mipmap.coupon20_2);
            }else {
                holder.couponBg.setBackgroundResource(R.mipmap.coupon20_1);
            }
        }else if(list.get(position).actual_price==200){
            if(list.get(position).receive_status==1){
                holder.couponBg.setBackgroundResource(R.mipmap.coupon40_2);
            }else {
                holder.couponBg.setBackgroundResource(R.mipmap.coupon40_1);
            }
        }else {
            holder.couponBg.setBackgroundResource(0);
        }


        // The position passed to the listener is the one captured at bind time. If no listener is
        // set, tapping the button does nothing.
        holder.getCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position);
                }
            }
        });
    }

    /**
     * This is an inner, non-static class of the adapter. Its views are found by id once in the
     * constructor rather than on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView getCouponBtn;

        protected RelativeLayout couponBg;


        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {

            getCouponBtn = view.findViewById(R.id.get_coupon_btn);
            couponBg = view.findViewById(R.id.coupon_bg);

        }
    }
}
