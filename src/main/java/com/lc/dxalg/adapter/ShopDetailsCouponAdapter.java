/*
 * Shows a shop's coupons as cards, each with its discount amount, the minimum spend and whether it
 * is already claimed. A card with receive_status "2" can be tapped. After the login check, it
 * fills the adapter's single shared CouponGetCouponGet request with the user id and coupon id,
 * then runs it with the coupon attached. On success the callback marks that coupon claimed and
 * redraws the list. The server message is shown in onEnd.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**店铺详情优惠卷adapter*/
public class ShopDetailsCouponAdapter extends AppRecyclerAdapter {
    /**
     * Type string handed in by ShopDetailsAdapter's coupon row when this adapter is created.
     */
    public String type;

    public ShopDetailsCouponAdapter(Context context,String type) {
        super(context);
        this.type = type;
        addItemHolder(ShopDetailsAdapter.CouponItem.Coupon.class, CouponView.class);
    }

    public static class CouponView extends ViewHolder<ShopDetailsAdapter.CouponItem.Coupon> {
        @BoundView(R.id.shop_details_coupons_background)
        private View background;
        @BoundView(R.id.shop_details_coupons_price)
        private TextView price;
        @BoundView(R.id.shop_details_coupons_content)
        private TextView content;
        @BoundView(R.id.shop_details_coupons_state)
        private TextView state;

        public CouponView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_shop_details_coupons;
        }

        @Override
        public void load(int position, final ShopDetailsAdapter.CouponItem.Coupon coupon) {
            // Strips ".00" so whole amounts read plainly. "20.00" shows as "20", and an
            // actual_price of "100.00" gives "满100可用". A value like "10.50" is left unchanged.
            price.setText(coupon.virtual_price.replace(".00",""));
            content.setText("满" + coupon.actual_price.replace(".00","") + "可用");
            // Only "2" counts as unclaimed. Any other status shows the claimed look and clears the
            // click listener, so a reused view keeps no handler from an earlier coupon.
            if (coupon.receive_status.equals("2")) {
                state.setText("点\n击\n领\n取");
                background.setBackgroundResource(R.mipmap.shop_details_coupon);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String msg) {
                                // Every card shares this one request object, so user_id and
                                // coupon_id are overwritten on each tap before execute. The coupon
                                // itself is passed to execute so the callback can mark it.
                                CouponGetCouponGet couponGetCouponGet = ((ShopDetailsCouponAdapter)adapter).couponGetCouponGet;
                                couponGetCouponGet.user_id = BaseApplication.BasePreferences.readUid();
                                couponGetCouponGet.coupon_id = coupon.id;
                                couponGetCouponGet.execute(context,coupon);
                            }
                        });
                    }
                });
            } else {
                state.setText("已\n领\n取");
                background.setBackgroundResource(R.mipmap.shop_details_coupon_off);
                itemView.setOnClickListener(null);
            }


        }
    }

    /**
     * The callback casts its last argument back to the coupon given to execute, sets it to "1" and
     * redraws every row, so that card flips to the claimed look. It then pings the My page
     * callback, ignoring any exception from it.
     */
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object o,Object coupon) throws Exception {
           ((ShopDetailsAdapter.CouponItem.Coupon)coupon).receive_status = "1";
           notifyDataSetChanged();
            try {
                ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
}
