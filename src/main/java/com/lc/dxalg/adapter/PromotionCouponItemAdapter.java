/*
 * Lists promotion coupons and lets the user claim one. Each holder styles its row from
 * receive_status: 1 is the grey received look and 2 is the green claim-now look. Tapping the claim
 * text on a claimable row sends a CouponGetCouponGet request for that coupon id. On a 200 reply
 * the holder posts a CouponEvent on the default EventBus, marks the remembered item as received
 * and refreshes the whole adapter, so the row redraws in grey.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.eventbus.CouponEvent;
import com.lc.dxalg.recycler.item.PromontionCouponItem;
import com.zcx.helper.adapter.AppRecyclerAdapter;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;

public class PromotionCouponItemAdapter extends AppRecyclerAdapter {

    private Context context;

    public PromotionCouponItemAdapter(Context context) {
        super(context);
        this.context = context;
        addItemHolder(PromontionCouponItem.class, PromotionView.class);
    }

    public static class PromotionView extends ViewHolder<PromontionCouponItem> {

        @BoundView(R.id.item_coupon_layout)
        private LinearLayout couponLayout;

        @BoundView(R.id.item_coupon_type_img)
        private ImageView typeImg;

        @BoundView(R.id.item_coupon_title_tv)
        private TextView titleTv;

        @BoundView(R.id.item_coupon_use_tv)
        private TextView useTv;

        @BoundView(R.id.item_coupon_number_tv)
        private TextView numberTv;

        @BoundView(R.id.item_price_tv)
        private TextView priceTv;

        @BoundView(R.id.item_rmb_tv)
        private TextView rmbTv;

        @BoundView(R.id.item_get_tv)
        private TextView getTv;
        /**
         * Each holder has its own request object. Its callback reads couponItem, so the item must
         * be stored before execute runs. A null info is ignored, and any code other than 200 only
         * shows the server message as a toast.
         */
        public CouponGetCouponGet couponGetCouponGet = new CouponGetCouponGet(new AsyCallBack<CouponGetCouponGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object response, CouponGetCouponGet.Info info) throws Exception {
                if (info != null) {
                    if (info.code == 200) {
                        EventBus.getDefault().post(new CouponEvent());
                        // Changing the model rather than the views keeps the received state when
                        // rows are rebound. notifyDataSetChanged then rebinds every row, and this
                        // one takes the grey style.
                        couponItem.receive_status =1;
                        ((PromotionCouponItemAdapter) adapter).notifyDataSetChanged();
                    }else {
                        ToastUtils.showShort(info.message);
                    }

                }
            }
        });

        /**
         * Holds the item of the last claim sent from this holder. The holder can be rebound to
         * another row while the request runs, so the callback updates this stored item rather than
         * whichever row is bound at that moment.
         */
        private PromontionCouponItem couponItem;

        public PromotionView(AppRecyclerAdapter adapter, Context context, View convertView) {
            super(adapter, context, convertView);
        }

        @Override
        public void load(int position, final PromontionCouponItem item) {

            // 1: already received, 2: can be received
            if (item.receive_status == 1) {
                couponLayout.setBackgroundResource(R.mipmap.coupon_banner_received);
                typeImg.setVisibility(View.GONE);
                rmbTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                priceTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                getTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                numberTv.setTextColor(context.getResources().getColor(R.color.text_gray));
                getTv.setText("已领取");
            } else if (item.receive_status == 2) {
                rmbTv.setTextColor(context.getResources().getColor(R.color.coupon_green));
                priceTv.setTextColor(context.getResources().getColor(R.color.coupon_green));
                getTv.setTextColor(context.getResources().getColor(R.color.coupon_green));
                numberTv.setTextColor(context.getResources().getColor(R.color.orange_news));
                couponLayout.setBackgroundResource(R.mipmap.coupon_green_bg);
                typeImg.setVisibility(View.VISIBLE);
                getTv.setText("立即领取");
            }
            // A status other than 1 or 2 skips both branches above. The colours, background and
            // button text then stay as the recycled view last had them. The fields below are set
            // in every case.
            priceTv.setText(item.actual_price);
            titleTv.setText(item.title);
            // For example, number 5 gives 剩余5张, and virtual_price 100 gives 满100元使用.
            numberTv.setText("剩余" + item.number + "张");
            useTv.setText("满" + item.virtual_price + "元使用");
            getTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, so a row that is already claimed does
                    // nothing. Only status 2 sends a request.
                    if (item.receive_status == 2) {
                        couponItem = item;
                        couponGetCouponGet.coupon_id = item.id;
                        couponGetCouponGet.execute(context);
                    }

                }
            });


        }

        @Override
        public int resourceId() {
            return R.layout.item_promotion_coupon_view;
        }

    }
}
