/*
 * Shows a fan-welfare coupon passed in through the intent and lets the user claim it.
 * onAsyLayoutInit reads the coupon from the "coupon_info" extra and fills the views, and a tap on
 * the take button either starts login or sends the claim request. The coupon data and the event
 * built just before the request are kept in fields because the response callback reads them to
 * open the goods detail page with the coupon attached, and then closes this screen.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.CouponGetCouponGet;
import com.lc.dxalg.entity.CopyCouponResult;
import com.lc.dxalg.eventbus.CopyCouponDataEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

//粉丝福利界面
public class CopyCouponWelfareActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.welfare_logo_img)
    private RoundedImageView logoImg;
    @BoundView(isClick = true, value = R.id.welfare_coupon_take_layout)
    private FrameLayout couponTakeBtn;
    @BoundView(R.id.welfare_coupon_describe_tv)
    private TextView couponDesTv;
    @BoundView(R.id.welfare_coupon_price_tv)
    private TextView couponPriceTv;
    @BoundView(R.id.welfare_coupon_title_tv)
    private TextView titleTv;
    @BoundView(R.id.welfare_after_price_tv)
    private TextView afterPriceTv;
    @BoundView(R.id.welfare_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.welfare_shop_name_tv)
    private TextView shopNameTv;
    @BoundView(R.id.welfare_coupon_token_img)
    private ImageView couponImg;
    /**
     * Set once from the intent extra and read by every later step, so the extra must be present
     * when the layout is initialised.
     */
    private CopyCouponResult.CouponTokenData couponTokenData;//优惠券实体类


    private String user_id;
    /**
     * Built on each claim tap just before the request runs, then handed to the goods detail page
     * when the claim succeeds.
     */
    private CopyCouponDataEvent dataEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_copy_coupon_welfare_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        user_id=BaseApplication.BasePreferences.readUid();
        couponTokenData= (CopyCouponResult.CouponTokenData) getIntent().getSerializableExtra("coupon_info");
        setTitleName("粉丝福利购");
        if (!TextUtils.isEmpty(couponTokenData.picUrl)){
            GlideLoader.getInstance().get(context,couponTokenData.picUrl,couponImg);
        }
        if (!TextUtils.isEmpty(couponTokenData.avatar)){
            GlideLoader.getInstance().get(context,couponTokenData.avatar,logoImg);
        }
        shopNameTv.setText(couponTokenData.nickname);
        titleTv.setText(couponTokenData.title);
        afterPriceTv.setText(couponTokenData.after_price);
        priceTv.setText("原价¥" + couponTokenData.price);
        couponPriceTv.setText(couponTokenData.actual_price);
        couponDesTv.setText("使用期限 " + couponTokenData.coupon_date);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.welfare_coupon_take_layout:
                // Checks the stored login rather than the user_id field; the login callback only
                // saves the new id, so the user has to tap again to send the claim.
                if (BaseApplication.BasePreferences.readUid().equals("")){
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String user_id) {
                            CopyCouponWelfareActivity.this.user_id=user_id;
                            Log.e("粉丝福利",CopyCouponWelfareActivity.this.user_id+"============");
                        }
                    });
                }else {
                    dataEvent=new CopyCouponDataEvent();
                    dataEvent.id=couponTokenData.coupon_id;
                    // actual_price must be a numeric string such as "9.9", which becomes 9.9f;
                    // Float.valueOf throws NumberFormatException on anything else, including an
                    // empty value.
                    dataEvent.price= Float.valueOf(couponTokenData.actual_price) ;
                    // Fields are set on the one shared request object, so each tap overwrites the
                    // previous coupon and user before execute.
                    couponGetCouponGet.coupon_id=couponTokenData.coupon_id;
                    couponGetCouponGet.user_id=user_id;
                    couponGetCouponGet.execute();
                }
                break;


        }
    }

    public CouponGetCouponGet couponGetCouponGet=new CouponGetCouponGet(new AsyCallBack<CouponGetCouponGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, CouponGetCouponGet.Info info) throws Exception {
            // Only code 200 counts as a claim; any other code shows the server message and leaves
            // the screen open.
            if (info.code==200){
                ToastUtils.showShort("领取成功");
                //跳转商品详情页并携带优惠券信息
                NormalGoodDetailsActivity.StartActivity(context,couponTokenData.goods_id,dataEvent);
                   finish();
            }else {
                ToastUtils.showShort(info.message);
            }
        }


        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the toast text passed to onEnd, on top of any message shown in onSuccess.
            UtilToast.show(toast);
        }
    });
}
