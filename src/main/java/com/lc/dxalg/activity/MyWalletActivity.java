/*
 * Shows the wallet balance and opens the wallet's sub-screens. onCreate loads the layout
 * asynchronously, registers an onBalanceCallback and runs a MyBalanceGet request, whose success
 * shows the balance and stores it and pay_pass. Those two fields are passed on to
 * RechargeActivity, and the callback's onBalance reruns the same request so the balance can be
 * fetched again.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.MyBalanceGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.my_wallet_balance)
    private TextView balance;
    @BoundView(value = R.id.my_wallet_redpacket, isClick = true)
    private RelativeLayout redpacket;
    @BoundView(value = R.id.my_wallet_integral, isClick = true)
    private RelativeLayout integral;
    @BoundView(value = R.id.my_wallet_coupon, isClick = true)
    private RelativeLayout coupon;
    @BoundView(value = R.id.my_wallet_commision, isClick = true)
    private RelativeLayout commision;
    @BoundView(value = R.id.my_wallet_deposit, isClick = true)
    private TextView deposit;
    @BoundView(value = R.id.my_wallet_recharge, isClick = true)
    private TextView recharge;

    /**
     * Defaults sent to RechargeActivity if recharge is tapped before the balance request succeeds.
     */
    private String balanece = "0.00";
    private String pay_pass = "0";
    private MyBalanceGet memberMyListAsyGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, MyBalanceGet.Info info) throws Exception {

            // The assignment inside setText stores the returned balance for the recharge extras
            // and displays it in one step.
            balance.setText(balanece=info.balance);
            pay_pass=info.pay_pass;
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_wallet);

        // The registered object's onBalance reruns the balance request with this activity.
        setAppCallBack(new onBalanceCallback());
        memberMyListAsyGet.execute(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("我的钱包");
        setRightName("明细");
    }

    @Override
    public void onRightClick(View v) {
        startVerifyActivity(MyWalletDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_wallet_redpacket:
                startVerifyActivity(RedPacketActivity.class);
                break;
            case R.id.my_wallet_integral:
                startVerifyActivity(IntegraActivity.class);
                break;
            case R.id.my_wallet_coupon:
                startVerifyActivity(CouponActivity.class);
                break;
            case R.id.my_wallet_commision:
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.my_wallet_recharge:
                // Recharge is the only entry opened with plain startActivity; it passes the
                // balance and pay_pass strings as extras.
                startActivity(new Intent(this, RechargeActivity.class).putExtra("balance", balanece).putExtra("pay_pass", pay_pass));
                break;
            case R.id.my_wallet_deposit:
                // Deposit opens the same screen as the commission entry.
                startVerifyActivity(CommisionActivity.class);//提现
                break;
            default:
                break;
        }
    }

    public class onBalanceCallback implements AppCallBack {
        public void onBalance() {
            memberMyListAsyGet.execute(MyWalletActivity.this);
        }
    }
}
