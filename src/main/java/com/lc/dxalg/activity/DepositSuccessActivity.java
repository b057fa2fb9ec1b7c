/*
 * Shows the confirmation after a withdrawal, with the amount taken from the "money" extra, and
 * tells other screens registered through getAppCallBack to reload their balances before it
 * finishes. Back, including the title-bar back button, then hands NewMyWalletActivity to
 * startVerifyActivity when the "type" extra is "0", and CommisionActivity for any other value. The
 * wallet button always picks NewMyWalletActivity, and the continue button only finishes.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.fragment.MyFragment;
import com.zcx.helper.bound.BoundView;

public class DepositSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.deposit_success_money)
    TextView money;
    @BoundView(value = R.id.deposit_success_mywallet, isClick = true)
    TextView mywallet;
    @BoundView(value = R.id.deposit_success_continue, isClick = true)
    TextView continueRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit_success);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("提现");
        money.setText("提现金额: " + getIntent().getStringExtra("money") + "元");
    }

    @Override
    public void onBack(View view) {
        // Sending the title-bar back through onBackPressed gives it the same refresh notices and
        // type-based navigation as the hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each notice has its own try block, so a screen with no callback registered, or one of
        // another type, fails only that call while the rest and finish still run.
        try {
            ((NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class)).onBalance();
        } catch (Exception e) {
        }
        try {
            ((CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class)).onBalance();
        } catch (Exception e) {
        }
        try {
            ((DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class)).onBalance();
        } catch (Exception e) {
        }
        try {
            ((MyFragment.CallBakc) BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
        } catch (Exception e) {
        }
        finish();
        // "0" leads to the wallet balance screen and any other value to the commission screen.
        if (getIntent().getStringExtra("type").equals("0")){
            startVerifyActivity(NewMyWalletActivity.class);
        }else {
            startVerifyActivity(CommisionActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Continue refreshes only the deposit and wallet screens, then finishes and returns to
            // whatever screen is below.
            case R.id.deposit_success_continue:
                try {
                    ((DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class)).onBalance();
                } catch (Exception e) {
                }
                try {
                    ((NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class)).onBalance();
                } catch (Exception e) {
                }
                finish();
                break;
            // Sends the same refreshes as back except the MyFragment one, then goes to the wallet
            // screen whatever the type extra says.
            case R.id.deposit_success_mywallet:
                try {
                    ((NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class)).onBalance();
                } catch (Exception e) {
                }
                try {
                    ((CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class)).onBalance();
                } catch (Exception e) {
                }
                try {
                    ((DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class)).onBalance();
                } catch (Exception e) {
                }
                finish();
                startVerifyActivity(NewMyWalletActivity.class);
                break;
        }
    }


}
