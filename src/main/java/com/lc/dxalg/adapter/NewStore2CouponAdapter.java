/*
 * Shows a shop's coupons in a recycler list and lets a logged-in user claim one. The adapter owns
 * a single CouponGetCouponGet request that all rows share. When a claimable row is tapped, the tap
 * first passes a login check, then fills user_id and coupon_id on that request and executes it
 * with the tapped Coupon. On success the callback marks that Coupon as received and redraws the
 * list, which turns the row grey and removes its click action. The returned content is shown as a
 * toast when the request ends.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class NewStore2CouponAdapter extends AppRecyclerAdapter {
    /**
     * One request object serves every row, so each claim sets user_id and coupon_id on it
     * immediately before execute.
     */
    public CouponGetCouponGet couponGetCouponGet=new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String content, int actionId, Object dataObject, Object extra) throws Exception {
            // dataObject is cast to the Coupon that the row passed to execute. Setting
            // receive_status to "1" and calling notifyDataSetChanged sends that row through the
            // grey, non-clickable branch of load.
            ShopDetailsAdapter.CouponItem.Coupon coupon= (ShopDetailsAdapter.CouponItem.Coupon) dataObject;
            coupon.receive_status="1";
            notifyDataSetChanged();
        }

        @Override
        public void onEnd(String content, int actionId) throws Exception {
            UtilToast.show(content);
        }
    });
    public NewStore2CouponAdapter(Context context) {
        super(context);
        addItemHolder(ShopDetailsAdapter.CouponItem.Coupon.class,CouponView.class);
    }

    public static class CouponView extends AppRecyclerAdapter.ViewHolder<ShopDetailsAdapter.CouponItem.Coupon> {

        @BoundView(R.id.new_coupon_layout2)
        private View background;
        @BoundView(R.id.new_coupon_virtual_price_tv2)
        private TextView contentTv;
        @BoundView(R.id.new_coupon_rmb_tv2)
        private TextView rmbTv;
        @BoundView(R.id.new_coupon_price_tv2)
        private TextView priceTv;
        @BoundView(R.id.new_coupon_title_tv2)
        private TextView couponTv;

        public CouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final ShopDetailsAdapter.CouponItem.Coupon coupon) {
            // ".00" is removed from the price string, so "50.00" shows as "50" while "49.50" stays
            // unchanged; replace removes every occurrence, not only a trailing one.
            priceTv.setText(coupon.virtual_price.replace(".00",""));
            // An actual_price of "100.00" gives "满100可用".
            contentTv.setText("满"+coupon.actual_price.replace(".00","")+"可用");
            // Only a receive_status of "2" gets green text and a claim action. Any other value,
            // including "1" after a successful claim, gets dark grey text and a null listener, so
            // a recycled row cannot be claimed.
            if(coupon.receive_status.equals("2")){
                rmbTv.setTextColor(context.getResources().getColor(R.color.green));
                priceTv.setTextColor(context.getResources().getColor(R.color.green));
                couponTv.setTextColor(context.getResources().getColor(R.color.green));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String last_token) {
                                // The cast ties this holder to NewStore2CouponAdapter and its
                                // shared request. user_id is read from the stored preferences at
                                // tap time, after the login check has passed.
                                CouponGetCouponGet couponGetCouponGet = ((NewStore2CouponAdapter)adapter).couponGetCouponGet;
                                couponGetCouponGet.user_id= BaseApplication.BasePreferences.readUid();
                                couponGetCouponGet.coupon_id=coupon.id;
                                couponGetCouponGet.execute(context,coupon);
                            }
                        });
                    }
                });
            }else {
                rmbTv.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
                couponTv.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
                itemView.setOnClickListener(null);
            }
        }

        @Override
        public int resourceId() {
            return R.layout.item_new_store2_coupons;
        }
    }
}
