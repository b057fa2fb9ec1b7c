/*
 * Checkout screen for an auction order. StartActivity packs the order number, price, balance and
 * password flag into intent extras, and onAsyLayoutInit reads them back. Tapping one of the three
 * method rows moves the selection icon, rewrites the bottom label and sets payType. Tapping the
 * bottom label then pays by WXPayAction, ALiPayAction or balance. The balance path opens a
 * password dialog, verifies the password and only then posts the order. A registered CallBack lets
 * the password-setup flow flip passType so the dialog can open next time.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.conn.MemberOrderAutionPost;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 拍卖订单收银台
 */

public class ShouYinActivity2 extends BaseActivity implements View.OnClickListener {


    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;
    @BoundView(value = R.id.syt_ll_wx, isClick = true)
    private LinearLayout wx;
    @BoundView(value = R.id.syt_ll_zfb, isClick = true)
    private LinearLayout zf;
    @BoundView(value = R.id.syt_ll_ye, isClick = true)
    private LinearLayout ye;
    @BoundView(value = R.id.syt_bottom_price, isClick = true)
    private TextView bottomPrice;
    /**
     * Rebuilt on each balance-pay tap; the verifier callbacks cancel or dismiss this same
     * instance.
     */
    private KeyboardDialog keyboardDialog;

    public String price;//价格
    /**
     * Starts at 0 to match the WeChat label written during layout init.
     */
    public int payType = 0;//支付类型 0微信 1支付宝 2余额
    /**
     * Overwritten with "1" in onAsyLayoutInit and handed to KeyboardDialog.
     */
    public String comeType = "0";//页面来源
    public String balance;
    /**
     * "0" means no payment password is set; setPswComplete turns it into "1".
     */
    public String passType;


    /**
     * Posts the order for the balance path only, and only after the password check returns code
     * 200. The casted callback lookup is wrapped so a failure there still lets both this screen
     * and the confirm screen close.
     */
    private MemberOrderAutionPost memberOrderPaymentOrderPost = new MemberOrderAutionPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int type, Object object) throws Exception {
            try {
//                通知拍卖订单页刷新数据
                ((MyAuctionOrderActivity.CallBakc) getAppCallBack(MyAuctionOrderActivity.class)).onDateChange("0");
            } catch (Exception e) {
            }
            ShouYinActivity2.this.finish();
            BaseApplication.INSTANCE.finishActivity(ConfirmAuctionOrderActivity.class);

        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views bound to fields are first used in onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.activity_shouyintai);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        // Registers the callback that the password-setup screen can reach to mark the password as
        // set.
        setAppCallBack(new CallBack());

        Intent intent = getIntent();
        comeType = "1";
        // This order number is stored on the post and reused as the order id for the WeChat and
        // Alipay calls.
        memberOrderPaymentOrderPost.order_number = intent.getStringExtra("order_number");//订单ID

        price = getIntent().getStringExtra("price");
        // The price is formatted with the yuan suffix; the bottom label below matches the default
        // payType 0.
        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));
        bottomPrice.setText("微信支付" + price + "元");
        balance = intent.getStringExtra("balance");
        passType = intent.getStringExtra("passType");
        Log.e("onAsyLayoutInit: ", price + "；" + balance + "；" + passType);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.syt_ll_wx://微信支付
                setType(zf, false);
                setType(ye, false);
                setType(wx, true);
                bottomPrice.setText("微信支付" + price + "元");
                payType = 0;
                break;
            case R.id.syt_ll_zfb: //支付宝支付
                setType(wx, false);
                setType(zf, true);
                setType(ye, false);
                bottomPrice.setText("支付宝支付" + price + "元");
                payType = 1;
                break;
            case R.id.syt_ll_ye: //余额支付
                // Both extras must parse as numbers. With price "30.5" and balance "20", a toast
                // shows and the break leaves the icons and payType as they were.
                if (Float.valueOf(price) > Float.valueOf(balance)) {
                    UtilToast.show("您的余额不足");
                    break;
                }
                setType(wx, false);
                setType(zf, false);
                setType(ye, true);
                bottomPrice.setText("余额支付" + price + "元");
                payType = 2;
                break;
            case R.id.syt_bottom_price:
                // Acts on the selection last set by the row taps.
                switch (payType) {
                    case 0: // 微信
                        // The amount is sent in fen, rounded up. For "12.345", 12.345 × 100 =
                        // 1234.5, and CEILING gives 1235. The attach string tags the order as an
                        // auction for the current uid.
                        BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "支付", "auction|" + BaseApplication.BasePreferences.readUid(), memberOrderPaymentOrderPost.order_number, new BigDecimal(price).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING).intValue() + "");
                        break;
                    case 1: // 支付宝
                        try {
                            // Unlike the WeChat call, the price goes to this action unconverted,
                            // as the yuan string.
                            new ALiPayAction(ShouYinActivity2.this, "https://www.shop.example/index.php/interfaces/alipay/auction") { //支付宝
                                @Override
                                protected void onSuccess() {
                                    UtilToast.show("支付成功");
                                    try {
                                        ((MyAuctionOrderActivity.CallBakc) ShouYinActivity2.this.getAppCallBack(MyAuctionOrderActivity.class)).onDateChange("0");
                                    } catch (Exception e) {
                                    }
                                    BaseApplication.INSTANCE.finishActivity(ConfirmAuctionOrderActivity.class);
                                    ShouYinActivity2.this.finish();
                                }

                                @Override
                                protected void onEnd() {
                                    // Closes the shared Http loading indicator when the Alipay
                                    // flow ends.
                                    Http.getInstance().dismiss();
                                }
                            }.pay(getResources().getString(R.string.app_name) + "支付", "auction|" + BaseApplication.BasePreferences.readUid(), memberOrderPaymentOrderPost.order_number, price);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        break;
                    case 2: //余额支付
                        // passType must be non-null here. With no password set, the user is sent
                        // to set one, and the CallBack later switches the flag.
                        if (passType.equals("0")) {
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(ShouYinActivity2.this, ForgetPswActivity.class).putExtra("type", 0));
                        } else {
                            // The dialog gets both the password flag and the page source.
                            keyboardDialog = new KeyboardDialog(context, passType, comeType);
                            keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                @Override
                                public void inputFinish(String pay_pass) {
                                    // The entered password is stored on the verifier before it
                                    // runs, so each entry reuses one request object.
                                    payPswVertifaAsyGet.pay_pass = pay_pass;
                                    payPswVertifaAsyGet.execute(context);
                                }

                                // Created once per listener, so repeated entries within one dialog
                                // share it.
                                private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info info) throws Exception {
                                        // On code 200 the order post is started and this screen
                                        // finishes at once, without waiting for the post's result.
                                        if (info.code == 200) {
                                            try {
                                                memberOrderPaymentOrderPost.execute(context);
                                            } catch (Exception e) {
                                            }
                                            ShouYinActivity2.this.finish();
                                        } else {
                                            keyboardDialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void onFail(String toast, int type) throws Exception {
                                        keyboardDialog.cancel();
                                    }

                                    @Override
                                    public void onEnd(String toast, int type) throws Exception {
                                        // Runs after success or failure, showing the server
                                        // message and closing the dialog.
                                        UtilToast.show(toast);
                                        keyboardDialog.dismiss();
                                    }
                                });

                                @Override
                                public void cancel() {
                                    UtilToast.show("取消支付");
                                }

                                @Override
                                public void dismiss() {
                                    // Closing the dialog also closes the checkout screen.
                                    ShouYinActivity2.this.finish();
                                }
                            }).show();
                        }
                        break;
                }
                break;
        }
    }

    public void setType(LinearLayout linearLayout, boolean isSelect) {
        // Each method row must hold its selection ImageView as its third child, at index 2.
        ImageView view = (ImageView) linearLayout.getChildAt(2);
        view.setImageResource(isSelect ? R.mipmap.syt_choose : R.mipmap.syt_nochoose);

    }

    /**
     * goods_id is passed along, but this screen never reads it back.
     */
    public static void StartActivity(Context context, String order_number, String goods_id, String price, String balance, String passType) {
        context.startActivity(new Intent(context, ShouYinActivity2.class)
                .putExtra("order_number", order_number) //订单id
                .putExtra("goods_id", goods_id) //商品id
                .putExtra("price", price)//价格
                .putExtra("balance", balance) //余额
                .putExtra("passType", passType));
    }

    /**
     * Reached through the app callback registry once a payment password has been set.
     */
    public class CallBack implements AppCallBack {
        public void setPswComplete() {
            passType = "1";
        }
    }

}
