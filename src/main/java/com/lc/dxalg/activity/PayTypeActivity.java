package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lc.dxalg.R;
import com.lc.dxalg.view.CheckView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilToast;

public class PayTypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Type codes run from 1 to 3. currentType 0 means nothing has been chosen yet.
     */
    public final static int PAY_YE = 1;
    public final static int PAY_ZFB = 2;
    public final static int PAY_WX = 3;

    @BoundView(value = R.id.pay_type_ye, isClick = true)
    private ViewGroup ye;
    @BoundView(value = R.id.pay_type_zfb, isClick = true)
    private ViewGroup zfb;
    @BoundView(value = R.id.pay_type_wx, isClick = true)
    private ViewGroup wx;

    private int currentType;
    /**
     * With isRight true, a choice waits for the title's "立即支付" button. With isRight false, a tap
     * reports the choice and closes the screen.
     */
    private boolean isRight;
    private boolean isYE;
    /**
     * The listener that was set when this screen was made, so that only this screen's own one is
     * dropped when it finishes.
     */
    private final PayTypeCallBack ownCallBack = PayTypeCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_pay_type);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("选择支付方式");
        isRight = getIntent().getBooleanExtra("isRight", false);
        setRightName(isRight ? "立即支付" : "");
        isYE = getIntent().getBooleanExtra("isYE", false);
        // A type of 0 or an unknown type leaves every row unchecked. A preselected row is only
        // checked; it is reported by a tap or the confirm button, as isRight says.
        isRight = true;
        switch (getIntent().getIntExtra("type", 0)) {
            case PAY_YE:
                setType(ye);
                break;
            case PAY_ZFB:
                setType(zfb);
                break;
            case PAY_WX:
                setType(wx);
                break;
        }
        isRight = getIntent().getBooleanExtra("isRight", false);
    }

    @Override
    public void onRightClick(View v) {
        if (currentType == 0) {
            UtilToast.show("请选择支付方式");
            return;
        }
        PayTypeCallBack.onPayType(currentType);
        finish();
    }

    public void setSelete(ViewGroup parentView, boolean isSelete) {
        // Each option row must hold its CheckView as the third child (index 2), or the cast fails.
        CheckView checkView = (CheckView) parentView.getChildAt(2);
        checkView.setCheck(isSelete);
    }

    @Override
    public void onClick(View v) {
        if (setType(v)) {
            finish();
        }
    }

    /**
     * Returns true only when the choice was reported immediately, which is the signal for the
     * caller to finish. Any exception, such as the listener being null, is swallowed and yields
     * false.
     */
    public boolean setType(View v) {
        // All rows are unchecked first, so at most one ends up checked.
        setSelete(ye, false);
        setSelete(zfb, false);
        setSelete(wx, false);
        try {
            switch (v.getId()) {
                case R.id.pay_type_ye:
                    // When isYE is false, tapping the balance row shows "钱包余额不足" and leaves no row
                    // checked.
                    if (isYE) {
                        setSelete((ViewGroup) v, true);
                        currentType = PAY_YE;
                    } else {
                        UtilToast.show("钱包余额不足");
                        return false;
                    }
                    break;
                case R.id.pay_type_wx:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_WX;
                    break;
                case R.id.pay_type_zfb:
                    setSelete((ViewGroup) v, true);
                    currentType = PAY_ZFB;
                    break;
                default:
                    return false;
            }
            // Without a confirm button the selection is reported right away
            if (!isRight) {
                PayTypeCallBack.onPayType(currentType);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the static listener so a destroyed caller is not held or invoked. A recreated
        // screen (e.g. after rotation), or a newer screen's listener, is kept.
        if (isFinishing() && PayTypeCallBack == ownCallBack) {
            PayTypeCallBack = null;
        }
        super.onDestroy();
    }

    public interface PayTypeCallBack {
        void onPayType(int type);
    }

    private static PayTypeCallBack PayTypeCallBack;

    public static void StartActivity(Context context, boolean isRight, boolean isYE, int currentType, PayTypeCallBack payTypeCallBack) {
        PayTypeCallBack = payTypeCallBack;
        context.startActivity(new Intent(context, PayTypeActivity.class)
                .putExtra("isYE", isYE)
                .putExtra("type", currentType)
                .putExtra("isRight", isRight));
    }

}
