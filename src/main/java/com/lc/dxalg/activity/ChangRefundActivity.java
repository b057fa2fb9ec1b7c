/*
 * Shows the return and refund screen as two tabs, an apply fragment and a record fragment, in one
 * container, and highlights whichever tab was tapped. StartActivity stores the caller's
 * RefundCallBack in a static field and passes the order details as intent extras. onAsyLayoutInit
 * copies the "type" extra into a static field. It then registers a callback that exposes the
 * launching intent and opens the apply tab. The static callback is dropped once the activity is
 * finishing.
 */
package com.lc.dxalg.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.fragment.ChangRefundApplyFragment;
import com.lc.dxalg.fragment.ChangRefundRecordFragment;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.navigation.NavigationManager;
import com.zcx.helper.fragment.navigation.NavigationManagerFactory;
import com.zcx.helper.util.UtilKeyBoard;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 退换货activity
 */

public class ChangRefundActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by StartActivity before the launch and cleared in onDestroy only when isFinishing() is
     * true, so a recreation of the activity keeps it.
     */
    public static RefundCallBack RefundCallBack;

    /**
     * Holds "-1" until onAsyLayoutInit overwrites it with the "type" extra. If that extra is
     * absent, getStringExtra returns null and this becomes null.
     */
    public static String type = "-1";
    @BoundView(isClick = true, value = R.id.chang_refund_chang)
    private TextView chang;
    @BoundView(isClick = true, value = R.id.chang_refund_refund)
    private TextView refund;
    private NavigationManager navigationManager;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_chang_refund);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("退换货");
        // Requests the camera permission under request code 100. The answer comes back through
        // onRequestPermissionsResult, which hands it to PermissionGen.
        PermissionGen.needPermission(this, 100,
                Manifest.permission.CAMERA
        );
        intent = getIntent();
        type = intent.getStringExtra("type");
        // Whoever holds this callback can call getIntent() to read the extras StartActivity put on
        // the launching intent.
        setAppCallBack(new ChangRefundCallBack());
        navigationManager = NavigationManagerFactory.createV4(this, R.id.changing_refunding_content);
        // Both fragments must be registered before the first show call below, or the manager has
        // nothing to display.
        navigationManager.addFragment(ChangRefundApplyFragment.class, ChangRefundRecordFragment.class);
        // Opens the apply tab by default by passing its view as if it had been tapped.
        onClick(chang);
    }

    /**
     * A true flag gives the selected colours and the bottom-border background. A false flag
     * restores the grey text and flat background.
     */
    public void setTab(TextView textView, boolean is) {
        if (is) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            textView.setBackgroundResource(R.drawable.layer_yellow_solid_gray_bottom);
        } else {
            textView.setTextColor(getResources().getColor(R.color.s72));
            textView.setBackgroundColor(getResources().getColor(R.color.eight0));
        }
    }

    @Override
    public void onClick(View v) {
        // Both tabs are reset first so exactly one ends up highlighted. The cast assumes only
        // TextViews reach this listener.
        setTab(chang, false);
        setTab(refund, false);
        setTab((TextView) v, true);
        switch (v.getId()) {
            case R.id.chang_refund_chang:
                navigationManager.show(ChangRefundApplyFragment.class);
                break;
            case R.id.chang_refund_refund:
                navigationManager.show(ChangRefundRecordFragment.class);
                break;
        }
    }

    @Override
    public void onBack(View v) {
        try {
            // The cause field lives in the apply fragment's layout. Any exception from the lookup,
            // the cast or the keyboard call is swallowed, so finish() still runs.
            UtilKeyBoard.closeKeybord((EditText) findViewById(R.id.chang_refund_apply_cause));
        } catch (Exception e) {
        }

        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onDestroy() {
        if (isFinishing()) {
            RefundCallBack = null;
        }
        super.onDestroy();
    }

    /**
     * The callback goes into the static field before startActivity, so it is already there when
     * the new activity is created. Note that the express number travels under the key
     * "express_number" and the price as a float.
     */
    public static void StartActivity(final Context context, String type, String shop_order_number, String shop_express_number, float price, RefundCallBack refundCallBack) {
        RefundCallBack = refundCallBack;
        context.startActivity(new Intent(context, ChangRefundActivity.class)
                .putExtra("shop_order_number", shop_order_number)
                .putExtra("express_number", shop_express_number)
                .putExtra("type", type)
                .putExtra("price", price));
    }

    /**
     * Inner, non-static class, so getIntent returns the activity's intent field as set in
     * onAsyLayoutInit.
     */
    public class ChangRefundCallBack implements AppCallBack {
        public Intent getIntent() {
            return intent;
        }
    }

    public interface RefundCallBack {
        void onRefund();
    }

}
