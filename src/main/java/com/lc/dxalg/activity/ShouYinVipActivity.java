/*
 * Runs the checkout screen for buying a member card: card id, order number and price come from the
 * launching Intent, the user picks one of three payment methods, and tapping the bottom price view
 * starts payment for that method. WeChat and Alipay go through app-level pay actions that carry a
 * "member_card|uid|card_id" attach string. Balance payment first asks for the pay password in a
 * KeyboardDialog and verifies it with PayPswVertifaAsyGet. Only when that returns code 200 does it
 * post the order keys with VipBlancePaymentPost. On success, both Alipay and balance open
 * VipPaySuccessActivity, keep only NavigationActivity on the stack and finish this screen.
 */
package com.lc.dxalg.activity;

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
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.conn.VipBlancePaymentPost;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.VipCardKeys;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShouYinVipActivity extends BaseActivity implements View.OnClickListener {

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
     * Read from the Intent in onAsyLayoutInit; price is a decimal string in yuan and is reused for
     * every label, for Alipay as is, and for the WeChat amount in fen.
     */
    public String price, order_number, card_id;

    /**
     * Payment-password state from preferences; the value "0" makes balance payment open password
     * setup instead of the keypad.
     */
    public String passType = "";
    /**
     * Selected method: 0 WeChat (the default, matching the initial bottom label), 1 Alipay, 2
     * balance.
     */
    public int payType = 0;
    /**
     * Request body for balance payment; filled by setKeysDataToJson and serialized by getKeys.
     */
    public VipCardKeys keys = new VipCardKeys();
    private Gson gson = new Gson();
    private String Keys = "";

    /**
     * Static copy of the latest price, overwritten each time this screen lays out, so other
     * classes can read it without a reference to this activity.
     */
    public static String goods_price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shouyintai);
    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        Intent intent = getIntent();
        card_id = intent.getStringExtra("card_id");
        order_number = intent.getStringExtra("order_number");
        price = getIntent().getStringExtra("price");
        goods_price = price;
        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));
        bottomPrice.setText("微信支付" + price + "元");
        passType = BaseApplication.BasePreferences.getPayPass();
        // Must run after card_id and order_number are read above, because it copies them into
        // keys.
        setKeysDataToJson();
        Log.e("onAsyLayoutInit: ", price + " order_number=" + order_number + " card_id=" + card_id);

    }


    /**
     * Serializes keys with Gson at call time, so the result reflects whatever setKeysDataToJson
     * stored; it is also cached in Keys.
     */
    public String getKeys() {

        Keys = gson.toJson(keys);
        Log.e("Keys--JSON", Keys);
        return Keys;
    }

    public void setKeysDataToJson() {

        keys.card_id = card_id;
        keys.order_number = order_number;
        keys.user_id = BaseApplication.BasePreferences.readUid();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.syt_ll_wx:

                // Each selection resets all three row icons so exactly one shows as chosen, then
                // rewrites the button label and records payType.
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
                setType(wx, false);
                setType(zf, false);
                setType(ye, true);
                bottomPrice.setText("余额支付" + price + "元");
                payType = 2;
                break;
            case R.id.syt_bottom_price:
                switch (payType) {
                    case 0:
                        // WeChat takes the amount in fen as a string: price is shifted two places
                        // right and rounded up, e.g. "12.345" becomes 1234.5, then "1235". price
                        // must parse as a double, otherwise Double.valueOf throws here.
                        BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "支付", "member_card|" + BaseApplication.BasePreferences.readUid() + "|" + card_id, order_number, BigDecimal.valueOf(Double.valueOf(price)).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue() + "");
                        break;
                    case 1:
                        // Exceptions from building or starting the Alipay action are printed and
                        // swallowed, leaving the user on this screen.
                        try {
                            new ALiPayAction(this, "https://shop.example/index.php/interfaces/Alipay/member_card") {
                                @Override
                                protected void onSuccess() {
                                    ShouYinVipActivity.this.startActivity(new Intent(ShouYinVipActivity.this.context, VipPaySuccessActivity.class)
                                            .putExtra("price", ShouYinVipActivity.this.price));
                                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                                    ShouYinVipActivity.this.finish();
                                }

                                @Override
                                protected void onEnd() {

                                }
                            }.pay(getResources().getString(R.string.app_name) + "支付", "member_card|" + BaseApplication.BasePreferences.readUid() + "|" + card_id, order_number, price);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        // passType is dereferenced here, so the stored pay-pass value must not be
                        // null.
                        if (passType.equals("0")) {
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(context, ForgetPswActivity.class).putExtra("type", 0));
                        } else {
                            // Stored in the field so the verification callback below can dismiss
                            // the dialog or clear its input.
                            keyboardDialog = new KeyboardDialog(context, passType, "1");
                            keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                // One verification request per dialog listener, reused for every
                                // password entry; inputFinish sets pay_pass and executes it.
                                private PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                    @Override
                                    public void onSuccess(String toast, int type, PayPswVertifaAsyGet.Info info) throws Exception {
                                        if (info.code == 200) {
                                            UtilToast.show("支付密码正确");
                                            // Keys is regenerated right before posting so the
                                            // request carries the current card, order and user id.
                                            blancePaymentPost.Keys = getKeys();
                                            blancePaymentPost.execute(ShouYinVipActivity.this.context);
                                            keyboardDialog.dismiss();
                                        } else {
                                            UtilToast.show("支付密码错误");
                                            keyboardDialog.clearPassWord();
                                        }

                                    }

                                    @Override
                                    public void onEnd(String toast, int type) throws Exception {
                                        // Runs after every verification attempt, so the keypad
                                        // input is cleared whether the password was accepted or
                                        // not.
                                        keyboardDialog.clearPassWord();
                                    }
                                });

                                @Override
                                public void inputFinish(String pass) {
                                    payPswVertifaAsyGet.pay_pass = pass;
                                    payPswVertifaAsyGet.execute(ShouYinVipActivity.this.context);
                                }

                                @Override
                                public void cancel() {
                                    UtilToast.show("取消支付");
                                }

                                @Override
                                public void dismiss() {

                                }
                            }).show();

                        }
                        break;
                }
                break;
        }
    }

    private KeyboardDialog keyboardDialog;


    /**
     * Expects the third child of each payment row to be an ImageView, and swaps it between the
     * chosen and not-chosen icons.
     */
    public void setType(LinearLayout linearLayout, boolean isCheck) {
        ((ImageView) linearLayout.getChildAt(2)).setImageResource(isCheck ? R.mipmap.syt_choose : R.mipmap.syt_nochoose);
    }

    private boolean aliPaySuccess;


    /**
     * Balance payment result: code 200 opens the success screen with the price and trims the stack
     * to NavigationActivity; onEnd finishes this activity once the request completes, whatever the
     * outcome.
     */
    private VipBlancePaymentPost blancePaymentPost = new VipBlancePaymentPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel info) throws Exception {
            if (info.code == 200) {
                startActivity(new Intent(context, VipPaySuccessActivity.class)
                        .putExtra("price", price));
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                finish();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            finish();
        }
    });


}
