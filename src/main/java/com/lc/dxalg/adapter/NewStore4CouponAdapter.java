/*
 * Lists a shop's coupons in a recycler list and lets the user claim them once logged in. All rows
 * share the one CouponGetCouponGet request held by the adapter. Tapping a claimable row runs the
 * login check; then user_id and coupon_id are written onto that request, which is executed with
 * the tapped Coupon. A successful reply marks that Coupon as received and refreshes the whole
 * list, so the row turns grey and loses its tap action. The content of each finished request is
 * shown as a toast.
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

public class NewStore4CouponAdapter extends AppRecyclerAdapter {
    /**
     * The single request object is reused for every row, so its user_id and coupon_id are
     * overwritten just before each execute.
     */
    public CouponGetCouponGet couponGetCouponGet=new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String content, int actionId, Object dataObject, Object extra) throws Exception {
            // dataObject is cast back to the Coupon given to execute by the row. Once
            // receive_status is "1", notifyDataSetChanged makes load draw that row grey with no
            // listener.
            ShopDetailsAdapter.CouponItem.Coupon coupon= (ShopDetailsAdapter.CouponItem.Coupon) dataObject;
            coupon.receive_status="1";
            notifyDataSetChanged();
        }

        @Override
        public void onEnd(String content, int actionId) throws Exception {
            UtilToast.show(content);
        }
    });
    public NewStore4CouponAdapter(Context context) {
        super(context);
        addItemHolder(ShopDetailsAdapter.CouponItem.Coupon.class,CouponView.class);
    }

    public static class CouponView extends AppRecyclerAdapter.ViewHolder<ShopDetailsAdapter.CouponItem.Coupon> {

        @BoundView(R.id.new_coupon_layout4)
        private View background;
        @BoundView(R.id.new_coupon_virtual_price_tv4)
        private TextView contentTv;
        @BoundView(R.id.new_coupon_rmb_tv4)
        private TextView rmbTv;
        @BoundView(R.id.new_coupon_price_tv4)
        private TextView priceTv;
        @BoundView(R.id.new_coupon_title_tv4)
        private TextView couponTv;

        public CouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(int position, final ShopDetailsAdapter.CouponItem.Coupon coupon) {
            // Every ".00" is stripped from the price string: "20.00" becomes "20", and "19.90" is
            // left as it is.
            priceTv.setText(coupon.virtual_price.replace(".00",""));
            // For example, an actual_price of "200.00" is shown as "满200可用".
            contentTv.setText("满"+coupon.actual_price.replace(".00","")+"可用");
            // A receive_status of exactly "2" gives green text and a tap that claims the coupon.
            // Any other value, such as "1" after claiming, gives dark grey text and clears the
            // listener, so a reused row is not left claimable.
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
                                // The holder only works inside NewStore4CouponAdapter, whose
                                // shared request is filled here. The uid comes from the stored
                                // preferences when the login callback runs.
                                CouponGetCouponGet couponGetCouponGet = ((NewStore4CouponAdapter)adapter).couponGetCouponGet;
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
            return R.layout.item_new_store4_coupons;
        }
    }
}
