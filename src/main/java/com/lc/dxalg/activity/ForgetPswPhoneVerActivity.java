/*
 * Verifies the logged-in user's phone with an SMS code before opening ForgetPswActivity in reset
 * mode. The phone number comes from the stored username and cannot be edited. Requesting a code
 * posts the phone with type "find". On success it starts the button's countdown and keeps the code
 * returned in the response. The next button compares the typed code with that kept code locally.
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberGetCodePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

public class ForgetPswPhoneVerActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.forgetpswver_phone)
    private EditText username;
    /**
     * Null until a code request succeeds, so pressing next before that fails the equals check and
     * shows the error toast.
     */
    private String verificationCode;
    @BoundView(R.id.forgetpswver_phone_verification)
    private AppVerification verification;
    @BoundView(isClick = true, value = R.id.forgetpswver_phone_get_verification)
    private AppGetVerification getVerification;
    @BoundView(isClick = true, value = R.id.forgetpswver_register)
    private View next;

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int what, MemberGetCodePost.Info info) throws Exception {
            getVerification.startCountDown();
            // The server's code is kept here for the local comparison in onClick.
            verificationCode = info.code;
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_forget_psw_phone_ver);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("验证手机号");
        username.setText(BaseApplication.BasePreferences.readUsername());
        // Removing the key listener makes the field read-only, so the code is always requested for
        // the stored username.
        username.setKeyListener(null);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown in either branch is caught and ignored, and the click then does
        // nothing further.
        try {
            switch (v.getId()) {
                case R.id.forgetpswver_phone_get_verification:
                    memberGetCodePost.phone = username.getText().toString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(this);
                    break;
                case R.id.forgetpswver_register:
                    if (!verification.getTextString().equals(verificationCode)) {
                        UtilToast.show("验证码错误");
                        return;
                    }
                    Intent intent = new Intent(this, ForgetPswActivity.class);
                    // Type 1 makes ForgetPswActivity show the reset title. This screen stays open
                    // until that activity closes it after a successful save.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {

        }
    }
}
