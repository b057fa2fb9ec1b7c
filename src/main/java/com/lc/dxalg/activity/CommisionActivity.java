/*
 * Displays a commission summary and routes taps to commission detail, QR code and deposit screens.
 * onAsyLayoutInit and the registered onBalanceCallback both run the same CommsitionIndexAsyGet
 * request. Its success writes each returned field into its label and stores the settled amount in
 * strBalance. That stored value is passed to the deposit-withdrawal screen, so it reflects the
 * latest successful load. Clicks on the views bound with isClick are dispatched by id in onClick.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.CommsitionIndexAsyGet;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;

public class CommisionActivity extends BaseActivity implements View.OnClickListener {

    //平台已结算
    @BoundView(R.id.commision_balance)
    private TextView balance;
    //本月待审核
    @BoundView(R.id.commision_dsh)
    private TextView to_audit;
    //本月待预估
    @BoundView(R.id.commision_dsy)
    private TextView dsy;
    //月平台累计
    @BoundView(R.id.commision_all)
    private TextView all;
    //预估积分
    @BoundView(R.id.commision_hrdsy)
    private TextView to_yield;
    //预估积分
    @BoundView(R.id.commision_medsy)
    private TextView my_to_yield;

    //我的佣金
    @BoundView(R.id.commision_me)
    private TextView myzzb;

    //是否存在下级分销商
    @BoundView(isClick = true, value = R.id.commision_fxs)
    private ViewGroup distribution;

    //分销数量
    @BoundView(R.id.commision_mefxdd)
    private TextView myDistribution_order;
    //分销订单
    @BoundView(R.id.commision_fxdd)
    private TextView distribution_order;

    @BoundView(R.id.commision_all2)
    private TextView all2;

    //佣金明细
    @BoundView(isClick = true,value = R.id.commision_details)
    private View details;

    //安全佣金
    @BoundView(isClick = true,value = R.id.commision_secure_commissions)
    private View secure;

    //保证金提现
    @BoundView(isClick = true,value = R.id.commision_depositbalance)
    private TextView depositbalance;

    //保证金缴纳
    @BoundView(isClick = true,value = R.id.commision_deposit)
    private TextView deposit;

    @BoundView(isClick = true,value = R.id.commision_ll_fxdd)
    private View llfxdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_commision);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("佣金");
        setRightName("佣金说明");

        // Registers onBalanceCallback as this activity's app callback, so a caller holding it can
        // invoke onBalance to rerun the summary request.
        setAppCallBack(new onBalanceCallback());

        commsitionIndexAsyGet.execute(this);
    }

    public class onBalanceCallback implements AppCallBack {
        public void onBalance(){
            commsitionIndexAsyGet.execute(CommisionActivity.this);
        }
    }

    /**
     * Stays empty until the first successful load, then holds actual_amount for the withdrawal
     * screen.
     */
    private String strBalance="";

    //佣金信息
    private CommsitionIndexAsyGet commsitionIndexAsyGet = new CommsitionIndexAsyGet(new AsyCallBack<CommsitionIndexAsyGet.Info>() {
        @Override
        public void onSuccess(String toast, int type,  Object obj, CommsitionIndexAsyGet.Info info) throws Exception {
            balance.setText(strBalance=info.actual_amount);
            to_audit.setText(info.to_audit);
            all.setText(info.general_income);
            all2.setText(info.distribution_general_income);
            dsy.setText(info.to_yield);
            to_yield.setText(info.distribution_to_yield);
            ((TextView) distribution.getChildAt(0)).setText(info.distribution);
            distribution_order.setText(info.distribution_order);

            myzzb.setText(info.self_general_income);
            my_to_yield.setText(info.self_to_yield);
            myDistribution_order.setText(info.self_distribution_order);

        }
    });


    @Override
    public void onRightClick(View view) {
        // Opens the commission rules page in WebActivity with a fixed URL and title.
        startActivity(new Intent(this,WebActivity.class)
        .putExtra("url","https://www.shop.example/index.php/mobile/user_info/app_commission_rule")
        .putExtra("title","佣金说明"));
    }

    @Override
    public void onClick(View view) {

        // A tap on the commision_ll_fxdd view matches no case and does nothing.
        switch (view.getId()){
            // The deposit screen receives fixed money and type strings, not values from the
            // summary.
            case R.id.commision_deposit://保证金缴纳
                startActivity(new Intent(this,DepositActivity.class)
                .putExtra("money","1000.00")
                .putExtra("type","1"));
                break;
            case R.id.commision_depositbalance://保证金提现
                startActivity(new Intent(this,DepositBalanceActivity.class)
                        .putExtra("balance",strBalance));
                break;
            // A tap on the distribution group matches this case and does nothing.
            case R.id.commision_fxs://分销商

                break;
            case R.id.commision_details://佣金明细
                // The detail and QR code screens are opened through startVerifyActivity rather
                // than startActivity.
                startVerifyActivity(CommisionDetailsActivity.class);
                break;
            case R.id.commision_secure_commissions://安全保证
                startVerifyActivity(MyQRcodeActivity.class);
                break;
        }
    }
}
