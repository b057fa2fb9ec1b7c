/*
 * Runs a checkout screen where the user picks WeChat, Alipay or account balance to pay an amount
 * taken from the launching Intent. It has two modes, held in comeType. When the Intent carries
 * "Keys" (mode "0"), pressing pay first sends the MemberOrderMyDzjyOrderGet request, and its
 * success callback uses the returned string as the order number and dispatches on the payType
 * passed as `what`. Without "Keys" (mode "1"), an existing order_number is paid directly. Balance
 * payment goes through a password check with PayPswVertifaAsyGet before
 * MemberOrderPaymentOrderPost is sent, and the callbacks then open MyOrderActivity, finish confirm
 * screens and notify fragment callbacks.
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

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.conn.MemberOrderMyDzjyOrderGet;
import com.lc.dxalg.conn.MemberOrderPaymentOrderPost;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.entity.MemberOrderPayKeys;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShouYinActivity3 extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;
    @BoundView(isClick = true, value = R.id.syt_bottom_price)
    private TextView bottomPrice;
    @BoundView(isClick = true, value = R.id.syt_ll_wx)
    private LinearLayout wx;
    @BoundView(isClick = true, value = R.id.syt_ll_zfb)
    private LinearLayout zf;
    @BoundView(isClick = true, value = R.id.syt_ll_ye)
    private LinearLayout ye;

    /**
     * Raw price string from the Intent, shown in the labels and parsed as a number for WeChat
     * cents and the balance check, so it must be numeric text.
     */
    public String price;
    /**
     * Balance string from the Intent, compared with price only when the balance row is tapped.
     */
    public String balance;
    /**
     * Payment password state: "0" sends the user to set a password instead of paying, and
     * CallBack.setPswComplete changes it to "1"; it is also passed into KeyboardDialog.
     */
    public String passType;
    /**
     * Selected method: 0 WeChat, 1 Alipay, 2 balance. The default 0 matches the initial "微信支付"
     * label, and the value is passed as `what` to the order request so onSuccess knows which
     * method to run.
     */
    public int payType = 0;
    /**
     * "0" means an order must be generated from Keys first, and "1" means order_number already
     * exists; onAsyLayoutInit overwrites this default from the Intent.
     */
    public String comeType = "0";
    /**
     * In mode "1" this comes from the Intent; in mode "0" it is filled by the order request's
     * onSuccess before any payment starts.
     */
    public String order_number;
    public String goods_id;
    private Gson gson = new Gson();
    /**
     * Kept as a field so the password-check callbacks, created before the dialog is shown, can
     * clear, cancel or dismiss the same dialog.
     */
    private KeyboardDialog keyboardDialog;

    /**
     * Order request used in mode "0"; its Keys field is set in onAsyLayoutInit and it is only
     * executed from onClick or after a correct password.
     */
    private MemberOrderMyDzjyOrderGet memberOrderGeneratingOrderPost = new MemberOrderMyDzjyOrderGet(new AsyCallBack<String>() {
        @Override
        public void onStart(int what) throws Exception {
              // Shows the shared loading dialog; onFail, onEnd and the Alipay onEnd dismiss it
              // again.
              Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int what, final String order_number) throws Exception {
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {
            }

            // Stores the returned number so the payment branches below and later balance keys
            // refer to the newly created order.
            ShouYinActivity3.this.order_number = order_number;

            switch (what) {
                // WeChat takes the amount in cents, rounded up: price "12.345" moves to 1234.5 and
                // ceils to "1235", and "9.9" gives "990". The attach string is "pay|" plus user id
                // plus "|" plus goods_id.
                case 0:
                    //微信支付
                    BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, order_number, BigDecimal.valueOf(Double.valueOf(price)).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue() + "");
                    break;
                case 1:
                    //支付宝支付
                    try {
                        Log.e("onSuccess: ","支付" );
                        // Unlike WeChat, Alipay receives price unchanged in yuan. Its onSuccess
                        // opens the order list with type "1", while its onEnd opens it with type
                        // "0", finishes both confirm screens, hides the loader and closes this
                        // screen.
                        new ALiPayAction(ShouYinActivity3.this, "https://shop.example/index.php/interfaces/Alipay/notifyurl") {
                            @Override
                            protected void onSuccess() {
                                startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "1"));
                            }

                            @Override
                            protected void onEnd() {
                                startActivity(new Intent(context, MyOrderActivity.class).putExtra("type", "0"));
                                BaseApplication.INSTANCE.finishActivity(com.lc.dxalg.activity.ConfirmOrderActivity.class);
                                BaseApplication.INSTANCE.finishActivity(com.lc.dxalg.activity.ConfirmMoreShopOrderActivity.class);
                                Http.getInstance().dismiss();
                                finish();
                            }
                        }.pay(getResources().getString(R.string.app_name) + "支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, order_number, price);
                        Log.e("onSuccess: ","支付" );
                    } catch (Exception e) {
                    }
                    break;
                // Only reached from the mode "0" password check, which runs the order request with
                // payType 2. The new order number is packed into MemberOrderPayKeys as JSON and
                // posted as a balance payment.
                case 2:
                    //余额支付
                    MemberOrderPayKeys keys = new MemberOrderPayKeys();
                    keys.user_id = BaseApplication.BasePreferences.readUid();
                    keys.order_number = order_number;
                    keys.goods_id = goods_id;
                    memberOrderPaymentOrderPost.Keys = gson.toJson(keys);
                    memberOrderPaymentOrderPost.execute(context);

                    break;
            }

            // After dispatching, the cart is refreshed through the CarFragment callback. Each
            // callback cast is wrapped in try/catch, so an unregistered or mismatched callback is
            // ignored rather than stopping the flow.
            try {
                ((CarFragment.CarCallBack) getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
            } catch (Exception e) {

            }
            try {
                ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            } catch (Exception e) {

            }
        }



        @Override
        public void onFail(String toast, int what) throws Exception {
            // Hides the loader and shows the server message; no payment is started when the order
            // cannot be generated.
            Http.getInstance().dismiss();
            UtilToast.show(toast);
        }

        @Override
        public void onEnd(final String toast, int what) throws Exception {
            super.onEnd(toast, what);
              Http.getInstance().dismiss();
    
        }
    });
    /**
     * Balance payment request, used by both modes; its Keys must be set to the MemberOrderPayKeys
     * JSON before execute.
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost = new MemberOrderPaymentOrderPost(new AsyCallBack() {
        @Override
        public void onSuccess(String toast, int what, Object o) throws Exception {
            // comeType "0" opens the order list on success. The other mode notifies
            // MyOrderActivity and closes this screen instead.
            if (comeType.equals("0")) {
                startActivity(new Intent(context, com.lc.dxalg.activity.MyOrderActivity.class).putExtra("type", "1"));
                try {
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {

                }
            } else {
                try {
                    ((MyOrderActivity.CallBakc) getAppCallBack(com.lc.dxalg.activity.MyOrderActivity.class)).onPay();
                } catch (Exception e) {
                }

                ShouYinActivity3.this.finish();
                try {
                    ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
                } catch (Exception e) {

                }
            }

        }

        @Override
        public void onFail(String toast, int what) throws Exception {
            // In mode "0" a failed balance payment still leads to the order list, with type "0";
            // in mode "1" only the onEnd toast and finishing happen.
            if (comeType.equals("0")) {
                startActivity(new Intent(context, com.lc.dxalg.activity.MyOrderActivity.class).putExtra("type", "0"));
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);

            // Regardless of success, onEnd shows the server message and finishes this screen and
            // both confirm screens through the application's activity registry.
            BaseApplication.INSTANCE.finishActivity(com.lc.dxalg.activity.ShouYinActivity3.class);
            BaseApplication.INSTANCE.finishActivity(com.lc.dxalg.activity.ConfirmOrderActivity.class);
            BaseApplication.INSTANCE.finishActivity(com.lc.dxalg.activity.ConfirmMoreShopOrderActivity.class);

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set asynchronously, so view setup waits for onAsyLayoutInit, where the
        // @BoundView fields are ready.
        setContentViewAsy(R.layout.activity_shouyintai);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        // Registers CallBack so code with access to the app-callback registry can reach
        // setPswComplete, for example after a password is set.
        setAppCallBack(new com.lc.dxalg.activity.ShouYinActivity3.CallBack());
        Intent intent = getIntent();
        //带Keys时需先生成订单，否则支付已有订单
        if (getIntent().getStringExtra("Keys") != null) {
            comeType = "0";
            // Only the Keys are stored here; the order request is not sent until the pay button is
            // pressed.
            memberOrderGeneratingOrderPost.Keys = getIntent().getStringExtra("Keys");
            goods_id = intent.getStringExtra("goods_id");
        } else {
            comeType = "1";
            goods_id = intent.getStringExtra("goods_id");
            order_number = intent.getStringExtra("order_number");
        }



        price = getIntent().getStringExtra("price");
        // The top text gets "元" appended before MoneyUtils formats it.
        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));
        // The initial label matches payType 0, and the row click handlers keep the label and
        // payType in step.
        bottomPrice.setText("微信支付" + price + "元");

        balance = intent.getStringExtra("balance");
        passType = intent.getStringExtra("passType");
        Log.e("onAsyLayoutInit: ", price + "；" + balance + "；" + passType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.syt_bottom_price:
                // First the method (payType) is chosen, then the mode (comeType) decides whether
                // an order must be generated first.
                switch (payType) {
                    case 0:
                        switch (comeType) {
                            case "0":
                                // For WeChat and Alipay in mode "0", the order request is run with
                                // payType as `what`, and the actual payment call happens in its
                                // onSuccess.
                                memberOrderGeneratingOrderPost.execute(this, false, payType);
                                break;
                            case "1":
                                // In mode "1", WeChat is called at once with the same cents
                                // conversion as in the order callback.
                                BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, order_number, BigDecimal.valueOf(Double.valueOf(price)).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue() + "");
                                break;
                        }
                        break;
                    case 1:
                        switch (comeType) {
                            case "0":
                                memberOrderGeneratingOrderPost.execute(this, false, payType);
                                break;
                            case "1":
                                try {
                                    // The mode "1" Alipay callbacks differ from mode "0": success
                                    // shows a toast, notifies MyOrderActivity.onPay and finishes
                                    // this screen, while onEnd only hides the loader.
                                    new ALiPayAction(this, "https://shop.example/index.php/interfaces/Alipay/notifyurl") {
                                        @Override
                                        protected void onSuccess() {
                                            UtilToast.show("支付成功");
                                            try {
                                                ((MyOrderActivity.CallBakc) getAppCallBack(com.lc.dxalg.activity.MyOrderActivity.class)).onPay();
                                            } catch (Exception e) {
                                            }
                                            finish();
                                        }

                                        @Override
                                        protected void onEnd() {
                                            Http.getInstance().dismiss();
                                        }
                                    }.pay(getResources().getString(R.string.app_name) + "支付", "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id, order_number, price);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case 2:
                        // A passType of "0" opens ForgetPswActivity with type 0 to set a password;
                        // other values show the keypad.
                        if (passType.equals("0")) { // 支付密码没有设置
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(this, ForgetPswActivity.class).putExtra("type", 0));
                        } else {
                            switch (comeType) {
                                case "0":
                                    // Mode "0" keypad: code 200 runs the order request with
                                    // payType 2, whose onSuccess then posts the balance payment.
                                    // Any other code or a failure clears the entry so the user can
                                    // retry, and the dialog stays open.
                                    keyboardDialog = new com.lc.dxalg.dialog.KeyboardDialog(context, passType, comeType);
                                    keyboardDialog.setOnFinishInput(new com.lc.dxalg.dialog.KeyboardDialog.OnPasswordInputFinish() {
                                        private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                            @Override
                                            public void onSuccess(String toast, int what, PayPswVertifaAsyGet.Info info) throws Exception {
                                                if (info.code == 200) {
                                                    UtilToast.show("支付密码正确");
                                                    memberOrderGeneratingOrderPost.execute(ShouYinActivity3.this, true, payType);
                                                    keyboardDialog.dismiss();
                                                } else {
                                                    UtilToast.show(toast);
                                                    keyboardDialog.clearPassWord();
                                                }
                                            }

                                            @Override
                                            public void onFail(String toast, int what) throws Exception {
                                                UtilToast.show(toast);
                                                keyboardDialog.clearPassWord();
                                            }

                                            @Override
                                            public void onEnd(String toast, int what) throws Exception {

                                            }
                                        });

                                        @Override
                                        public void inputFinish(String password) {
                                            payPswVertifaAsyGet.pay_pass = password;
                                            payPswVertifaAsyGet.execute(context, true);
                                        }

                                        @Override
                                        public void cancel() {
                                            UtilToast.show("取消支付");
                                            // Calls this listener's own dismiss, which does
                                            // nothing in mode "0".
                                            dismiss();
                                        }

                                        @Override
                                        public void dismiss() {
                                        }
                                    }).show();
                                    break;
                                case "1":
                                    // Mode "1" keypad: code 200 posts the balance payment for the
                                    // existing order and finishes this screen right away, leaving
                                    // the result to memberOrderPaymentOrderPost. A wrong code or a
                                    // failure cancels the dialog, and onEnd shows the message and
                                    // dismisses it.
                                    keyboardDialog = new com.lc.dxalg.dialog.KeyboardDialog(context, passType, comeType);
                                    keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                        private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                            @Override
                                            public void onSuccess(String toast, int what, PayPswVertifaAsyGet.Info info) throws Exception {
                                                if (info.code == 200) {
                                                    try {
                                                        MemberOrderPayKeys keys = new MemberOrderPayKeys();
                                                        keys.user_id = BaseApplication.BasePreferences.readUid();
                                                        keys.order_number = order_number;
                                                        keys.goods_id = goods_id;
                                                        memberOrderPaymentOrderPost.Keys = gson.toJson(keys);
                                                        memberOrderPaymentOrderPost.execute(context);
                                                    } catch (Exception e) {
                                                    }
                                                    finish();
                                                } else {
                                                    keyboardDialog.cancel();
                                                }
                                            }

                                            @Override
                                            public void onFail(String toast, int what) throws Exception {
                                                keyboardDialog.cancel();
                                            }

                                            @Override
                                            public void onEnd(String toast, int what) throws Exception {
                                                UtilToast.show(toast);
                                                keyboardDialog.dismiss();
                                            }
                                        });

                                        @Override
                                        public void inputFinish(String password) {
                                            payPswVertifaAsyGet.pay_pass = password;
                                            payPswVertifaAsyGet.execute(context);
                                        }

                                        @Override
                                        public void cancel() {
                                            UtilToast.show("取消支付");
                                        }

                                        @Override
                                        public void dismiss() {
                                            // In mode "1", dismissing the keypad also closes this
                                            // screen.
                                            finish();
                                        }
                                    }).show();
                                    break;
                            }
                        }
                        break;
                }
                break;
            // Each method row updates the three check icons, the pay-button label and payType
            // together.
            case R.id.syt_ll_wx:
                setType(zf, false);
                setType(ye, false);
                setType(wx, true);
                bottomPrice.setText("微信支付" + price + "元");
                payType = 0;
                break;
            case R.id.syt_ll_zfb:
                setType(wx, false);
                setType(zf, true);
                setType(ye, false);
                bottomPrice.setText("支付宝支付" + price + "元");
                payType = 1;
                break;
            case R.id.syt_ll_ye:
                // Balance can only be selected when price is at most balance, compared as floats.
                // For price "50" and balance "30.5", 50 > 30.5, so a toast is shown and payType
                // stays as it was.
                if (Float.valueOf(price) > Float.valueOf(balance)) {
                    UtilToast.show("您的余额不足");
                } else {
                    setType(wx, false);
                    setType(zf, false);
                    setType(ye, true);
                    bottomPrice.setText("余额支付" + price + "元");
                    payType = 2;
                }
                break;
        }
    }

    /**
     * Assumes the child at index 2 of each method row is the ImageView holding the check icon, and
     * swaps its drawable.
     */
    public void setType(LinearLayout linearLayout, boolean isChoose) {
        ((ImageView) linearLayout.getChildAt(2)).setImageResource(isChoose ? R.mipmap.syt_choose : R.mipmap.syt_nochoose);
    }

    /**
     * Launches mode "0": puts Keys, price, balance and passType, and no goods_id extra.
     */
    public static void StartActivity(Context context, String Keys, String price, String balance, String passType) {
        context.startActivity(new Intent(context, com.lc.dxalg.activity.ShouYinActivity3.class).putExtra("Keys", Keys)
                .putExtra("price", price).putExtra("balance", balance).putExtra("passType", passType));
    }

    /**
     * Launches mode "1" for an existing order: with no Keys extra, onAsyLayoutInit reads
     * order_number and goods_id instead.
     */
    public static void StartActivity(Context context, String order_number, String goods_id, String price, String balance, String passType) {
        context.startActivity(new Intent(context, com.lc.dxalg.activity.ShouYinActivity3.class).putExtra("order_number", order_number)
                .putExtra("goods_id", goods_id).putExtra("price", price).putExtra("balance", balance).putExtra("passType", passType));
    }

    /**
     * Registered in onAsyLayoutInit so other code can update this screen through the app-callback
     * registry.
     */
    public class CallBack implements AppCallBack {
        public void setPswComplete() {
            // After this, pressing pay with balance selected opens the keypad instead of
            // redirecting to password setup.
            passType = "1";
        }
    }
}
