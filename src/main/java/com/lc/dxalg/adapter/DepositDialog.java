/*
 * A dialog for choosing between two deposit options and then confirming. type holds the choice:
 * "0" for the deposit option and "1" for the balance option. The two option clicks swap icons on
 * the first child of each layout. Confirm starts DepositActivity, or DepositBalanceActivity with
 * money as the balance, then dismisses.
 */
package com.lc.dxalg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.activity.DepositActivity;
import com.lc.dxalg.activity.DepositBalanceActivity;
import com.lc.dxalg.dialog.BaseDialog;

public class DepositDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout deposit;
    private LinearLayout yue;
    private TextView confim;
    /**
     * Starts at "0", so confirming without touching an option opens DepositActivity. The initial
     * icons come from the layout, not from this code.
     */
    private String type ="0";
    private String money;

    public DepositDialog(Context context,String money) {
        super(context);
        setContentView(R.layout.dialog_deposit);
        this.money = money;
        getWindow().setGravity(Gravity.CENTER);

        deposit = (LinearLayout) findViewById(R.id.deposit_dia_deposit);
        deposit.setOnClickListener(this);

        yue = (LinearLayout) findViewById(R.id.deposit_dia_yue);
        yue.setOnClickListener(this);

        confim = (TextView) findViewById(R.id.deposit_dia_confim);
        confim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deposit_dia_deposit:
                // The guard skips the work when the option is already chosen. The first child of
                // each option layout must be an ImageView, or the cast throws ClassCastException.
                if (!type.equals("0")){
                    type ="0";
                    ((ImageView)deposit.getChildAt(0)).setImageResource(R.mipmap.deposit_on);
                    ((ImageView)yue.getChildAt(0)).setImageResource(R.mipmap.depo_off);
                }
                break;
            case R.id.deposit_dia_yue:
                if (!type.equals("1")){
                    type ="1";
                    ((ImageView)yue.getChildAt(0)).setImageResource(R.mipmap.deposit_on);
                    ((ImageView)deposit.getChildAt(0)).setImageResource(R.mipmap.depo_off);
                }
                break;
            case R.id.deposit_dia_confim:
                // In this branch type is always "0", so the extra sent to DepositActivity is "0".
                if (type.equals("0")){
                    getContext().startActivity(new Intent(getContext(), DepositActivity.class).putExtra("type",type));
                }else {
                    getContext().startActivity(new Intent(getContext(), DepositBalanceActivity.class).putExtra("balance",money));
                }
                // Runs after either start, so the dialog closes once the chosen activity is
                // launched.
                dismiss();
                break;
        }
    }

}
