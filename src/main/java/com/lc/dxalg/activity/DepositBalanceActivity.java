/*
 * Moves an amount into the balance, checked against the "balance" intent extra. That extra also
 * fills the label and the take-all button. The watcher enables the button once text is present.
 * The click validates the amount and posts DepositBalanceKeys as JSON. On code 200 it asks
 * CommisionActivity's and NewMyWalletActivity's registered callbacks to reload their balances,
 * then closes the screen.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.DepositBalanceAsyPost;
import com.lc.dxalg.entity.DepositBalanceKeys;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 提现到余额
 */
public class DepositBalanceActivity extends BaseActivity implements View.OnClickListener {
    //金额
    @BoundView(value = R.id.deposit_balance_money)
    EditText money;
    //提现
    @BoundView(value = R.id.deposit_balance_deposit)
    TextView deposit;
    //我的金额
    @BoundView(value = R.id.deposit_balance_canuse_number)
    TextView myMoney;
    //全部金额
    @BoundView(value = R.id.deposit_balance_canuse_alldeposit, isClick = true)
    TextView alldeposit;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit_balance);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("转入余额");
        setEditText(money);
        // No server fetch happens here, so the "balance" extra is the only source for the label,
        // the limit and the take-all value.
        myMoney.setText("可转入余额 " + getIntent().getStringExtra("balance") + "元");

        money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The amount is not capped while typing. The limit is checked only when the button
                // is clicked.
                if (s.length() == 0) {
                    deposit.setOnClickListener(null);
                    deposit.setBackgroundResource(R.drawable.shape_dd_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.bb));
                } else {
                    deposit.setOnClickListener(DepositBalanceActivity.this);
                    deposit.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_balance_deposit:
                // Same order as the withdrawal screen: empty, then zero, then trailing dot. "0."
                // gets the error message, not the zero message.
                String mon = money.getText().toString().trim();
                if (TextUtils.isEmpty(mon)) {
                    UtilToast.show("请输入金额");
                    return;
                } else if (!mon.endsWith(".") && Double.parseDouble(mon) == 0) {
                    UtilToast.show("转入金额不能为0");
                    return;
                } else if (mon.endsWith(".")) {
                    UtilToast.show("转入金额错误");
                    return;
                }
                try {
                    // The limit is the "balance" extra, as the label and the all-amount button show.
                    // If it cannot be parsed, the exception is swallowed and the request is still sent.
                    if (Double.parseDouble(mon) > Double.parseDouble(getIntent().getStringExtra("balance"))) {
                        UtilToast.show("可用余额不足");
                        return;
                    }
                } catch (Exception e) {
                }
                // Only user_id, an empty name and the trimmed price are sent.
                DepositBalanceKeys depositBalanceKeys = new DepositBalanceKeys();
                depositBalanceKeys.user_id = BaseApplication.BasePreferences.readUid();
                depositBalanceKeys.name = "";
                depositBalanceKeys.price = money.getText().toString().trim();
                depositBalanceAsyPost.Keys = gson.toJson(depositBalanceKeys);
                depositBalanceAsyPost.execute(this);
                break;
            case R.id.deposit_balance_canuse_alldeposit:
                money.setText(getIntent().getStringExtra("balance"));
                break;
            default:
                break;
        }
    }

    /**
     * On code 200, each callback call sits in its own try. If a callback is missing or of another
     * type, the cast fails, and that does not stop the other call or finish. Any other code shows
     * the server text and keeps the screen open.
     */
    private DepositBalanceAsyPost depositBalanceAsyPost = new DepositBalanceAsyPost(new AsyCallBack<DepositBalanceAsyPost.Info>() {
        @Override
        public void onSuccess(String t, int what, Object pageinfo, DepositBalanceAsyPost.Info page) throws Exception {
            UtilToast.show(t);
            if (page.code == 200) {
                try {
                    ((CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class)).onBalance();
                } catch (Exception e) {
                }
                try {
                    ((NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class)).onBalance();
                } catch (Exception e) {
                }
                DepositBalanceActivity.this.finish();
            }
        }

        @Override
        public void onFail(String msg, int what) throws Exception {
            // A network failure shows a toast and keeps the screen open with the amount unchanged.
            UtilToast.show("请检查您的网络连接");
        }
    });
}
