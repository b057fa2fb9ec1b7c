/*
 * Shows the screen after a successful top-up. Once the async layout is ready, it requests the
 * wallet balance and writes it into the balance label. Tapping the wallet button and pressing back
 * both go through onBackPressed, which notifies a callback registered under NewMyWalletActivity,
 * closes this screen and opens the wallet screen. "Continue" only closes this screen.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.MyBalanceGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

/**
 * 充值成功界面
 */
public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recharge_success);
    }

    @BoundView(R.id.recharge_success_mymoney)
    TextView mybalance;
    @BoundView(value = R.id.recharge_success_mywallet, isClick = true)
    TextView mywallet;
    @BoundView(value = R.id.recharge_success_continue, isClick = true)
    TextView continueRecharge;

    /**
     * The success handler writes into the bound mybalance view, so the request is only started
     * from onAsyLayoutInit, after the views are bound.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object object, MyBalanceGet.Info info) throws Exception {
            mybalance.setText("钱包余额: " + info.balance + "元");
        }
    });

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("充值成功");
        myBalanceGet.execute(this);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any exception from the callback lookup or from onBalance is printed and swallowed, so
        // finish and the wallet start below still run.
        try {
            NewMyWalletActivity.onBalanceCallback addOrder = getAppCallBack(NewMyWalletActivity.class);
            addOrder.onBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        startVerifyActivity(NewMyWalletActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_success_mywallet:
                onBackPressed();
                break;
            case R.id.recharge_success_continue:
                // Unlike the wallet button, this neither notifies the wallet callback nor opens
                // the wallet screen.
                finish();
                break;
        }
    }

}
