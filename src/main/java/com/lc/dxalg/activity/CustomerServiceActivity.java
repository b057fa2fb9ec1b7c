/*
 * Shows the service phone number and a feedback entry. The number is fetched when the layout is
 * ready and written into the phone row. Tapping the row asks for the call permission with request
 * code 89, and the permission result is passed to PermissionGen, which runs callPhone once the
 * permission is granted. callPhone dials whatever text the row shows at that moment.
 */
package com.lc.dxalg.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.ServicePhoneAsyGet;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilToast;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.customeservice_phone)
    private ViewGroup phone;
    @BoundView(isClick = true, value = R.id.customeservice_feedback)
    private ViewGroup feedback;
    @BoundView(R.id.customeservice_bg)
    private View bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_customer_service);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("服务与反馈");
        servicePhoneAsyGet.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customeservice_phone:
                PermissionGen.with(this).addRequestCode(89).permissions(Manifest.permission.CALL_PHONE).request();
                break;
            case R.id.customeservice_feedback:
                startVerifyActivity(FeedbackActivity.class);
                break;
        }
    }

    private ServicePhoneAsyGet servicePhoneAsyGet = new ServicePhoneAsyGet(new AsyCallBack<ServicePhoneAsyGet.Info>() {

        @Override
        public void onSuccess(String toast, int type, Object t, ServicePhoneAsyGet.Info infos) throws Exception {
            // The background becomes visible on any successful response, before the code is
            // checked.
            bg.setVisibility(View.VISIBLE);
            // The phone row's second child holds the number that callPhone later dials.
            if (infos.code == 200) {
                ((TextView) phone.getChildAt(1)).setText(infos.data);
            } else {
                UtilToast.show(toast);
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, the annotated callPhone method would never be reached.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * The request code must match the 89 used in onClick.
     */
    @PermissionSuccess(requestCode = 89)
    public void callPhone() {
        UtilApp.call(((TextView) phone.getChildAt(1)).getText().toString());
    }
}
