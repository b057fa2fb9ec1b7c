/*
 * Takes a top-up amount and a payment method and validates the amount. It then asks the server
 * through RechargeAsyPost to create the recharge, and on a 200 reply hands off to Alipay or WeChat
 * Pay. pay_type holds the chosen method and is read only when the server reply arrives, so the
 * choice at that moment decides the payment path. A successful Alipay payment clears the amount
 * and opens RechargeSuccessActivity.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.conn.RechargeAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private ALiPayAction aLiPayAction;
    @BoundView(isClick = true, value = R.id.recharge_recharge)
    private TextView recharge;
    @BoundView(isClick = true, value = R.id.recharge_ll_zfb)
    private LinearLayout zfb;
    @BoundView(isClick = true, value = R.id.recharge_ll_wx)
    private LinearLayout wecha;

    @BoundView(R.id.recharge_money)
    private EditText money;
    private String pay_type = "0";//0支付宝支付 1 微信支付


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recharge);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(money);
        setTitleName("充值");

        // Created once the layout is ready; the Alipay branch of the recharge callback needs it to
        // be non-null.
        aLiPayAction = new ALiPayAction(RechargeActivity.this, "https://www.mall.example/index.php/interfaces/alipay/recharge") {
            @Override
            protected void onSuccess() {
                money.setText("");
                startActivity(new Intent(RechargeActivity.this, RechargeSuccessActivity.class));
            }

            @Override
            protected void onEnd() {
            }
        };



    }

    @Override
    public void onRightClick(View v) {
        if (TextUtils.isEmpty(money.getText().toString())) {
            UtilToast.show("请输入充值金额");
            return;
        }
        if (money.getText().toString().trim().endsWith(".") || Double.parseDouble(money.getText().toString().trim()) == 0) {
            UtilToast.show("请输入正确的充值金额");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_ll_wx:
                // The icons change only when the choice changes: the selected row's first child
                // image gets the on icon and the other row's gets the off icon.
                if (!pay_type.equals("1")) {
                    pay_type = "1";
                    ((ImageView) wecha.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView) zfb.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }
                break;
            case R.id.recharge_ll_zfb:
                if (!pay_type.equals("0")) {
                    pay_type = "0";
                    ((ImageView) zfb.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView) wecha.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }
                break;
            case R.id.recharge_recharge:
                // The checks run in order: empty, then ending in a decimal point such as 12., then
                // zero such as 0 or 0.00. Each failed check shows its own message and stops.
                String s = money.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    UtilToast.show("请输入金额");
                    return;
                }
                if (s.endsWith(".")) {
                    UtilToast.show("充值金额有误");
                    return;
                }
                if (Double.parseDouble(s) == 0) {
                    UtilToast.show("充值金额不能为0");
                    return;
                }
                new RechargeAsyPost(new AsyCallBack<RechargeAsyPost.Info>() {
                    @Override
                    public void onSuccess(String toast, int what, Object object, RechargeAsyPost.Info info) throws Exception {
                        // On code 200, info.data from the server goes to the chosen payment
                        // action, together with a subject built from the app name and a
                        // recharge|uid tag. Other codes do nothing here.
                        if (info.code == 200) {
                            switch (pay_type) {
                                //支付宝
                                case "0":
                                    // Alipay gets the amount as typed, for example 12.5, while the
                                    // WeChat branch below converts it to cents.
                                    aLiPayAction.pay(getResources().getString(R.string.app_name) + "充值", "recharge|" + BaseApplication.BasePreferences.readUid(), info.data, RechargeActivity.this.money.getText().toString().trim());
                                    break;
                                //微信
                                case "1":
                                    // WeChat takes the amount in cents. "12.5" becomes 1250,
                                    // rounded to the nearest cent.
                                    BaseApplication.WXPayAction.pay(RechargeActivity.this.getResources().getString(R.string.app_name) + "支付", "recharge|" + BaseApplication.BasePreferences.readUid(), info.data, Math.round(Float.valueOf(RechargeActivity.this.money.getText().toString().trim()) * 100) + "");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail(String toast, int what) throws Exception {
                        // Any failed request is reported as a network problem.
                        UtilToast.show("请检查您的网络连接");
                    }
                }).execute(this);
                break;
        }
    }
}
