/*
 * Coupon list adapter whose claim request, on success, marks the claimed coupon as received and
 * redraws the list. It then asks the shop details screen and the profile fragment to refresh
 * through their registered app callbacks.
 */
package com.lc.dxalg.adapter;

import android.content.Context;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.activity.ShopDetailsActivity;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.recycler.item.CouponItem;
import com.lc.dxalg.recycler.view.CouponView;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class CardCouponAdapter extends AppRecyclerAdapter {

    public CardCouponAdapter(Context context) {
        super(context);
        addItemHolder(CouponItem.class, CouponView.class);
    }

    /**
     * The object passed to execute must be the CouponItem being claimed, because onSuccess casts
     * it to set receive_status.
     */
    public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack() {
        @Override
        public void onSuccess(String s, int i, Object object, Object result) throws Exception {
            ((CouponItem) object).receive_status = "1";
            notifyDataSetChanged();
            // Each callback is looked up in its own try and any exception is ignored, so a screen
            // with no registered callback does not stop the other one from refreshing.
            try {
                ShopDetailsActivity.ShopDetailsCallBack callBack = (ShopDetailsActivity.ShopDetailsCallBack) BaseApplication.INSTANCE.getAppCallBack(ShopDetailsActivity.class);
                callBack.onRefresh(BaseApplication.BasePreferences.readUid());
            }catch (Exception e){}

            try {
                MyFragment.CallBakc callBakc = (MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class);
                callBakc.onMyCollectionGoods();
            } catch (Exception e) { }
        }

        @Override
        public void onEnd(String s, int i) throws Exception {
            UtilToast.show(s);
        }
    });

}
