/*
 * First step of password recovery. Pressing the get-code button requests a code for the entered
 * phone through MemberGetCodePost with type "find". A successful response is stored together with
 * the phone it was sent to, and the button's countdown starts. Pressing next compares the typed
 * code with the code held in the stored response, right here on the device. Only when the phone
 * field still matches that phone does it open ResetPasswordActivity, passing the phone as
 * "username".
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberGetCodePost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {


    @BoundView(R.id.retrieve_password_username)
    private EditText username;
    @BoundView(R.id.retrieve_password_verification)
    private AppVerification verification;
    @BoundView(value = R.id.retrieve_password_get_verification, isClick = true)
    private AppGetVerification getVerification;
    @BoundView(value = R.id.retrieve_password_next, isClick = true)
    private View next;

    /**
     * onSuccess copies the phone from the request object, which still holds the value set in the
     * click handler, so codePhone is the number the code was actually requested for.
     */
    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {
            currentInfo = info;
            codePhone = memberGetCodePost.phone;
            getVerification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /**
     * Stays null until a code request succeeds, and while it is null the next button only shows a
     * prompt.
     */
    private MemberGetCodePost.Info currentInfo;
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_retrieve_password);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(username);
        setTitleName("找回密码");
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.retrieve_password_get_verification:
                    memberGetCodePost.phone = username.getText().toString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(this);
                    break;
                case R.id.retrieve_password_next:
                    // Suppose a code is requested for number A and the field is then edited to
                    // number B. The check fails, so a code cannot be used for a different number.
                    if(currentInfo == null || !username.getText().toString().equals(codePhone)){
                        UtilToast.show("请先获取验证码");
                        break;
                    }
                    // type is assigned only in the get-code branch, so this also rejects next
                    // before any request has been made.
                    if(TextUtils.isEmpty(memberGetCodePost.type)){
                        UtilToast.show("请先获取验证码");
                        break;
                    }
                    String code = verification.getTextString();
                    // The comparison is done locally against the code returned in the response.
                    // Any exception thrown here is swallowed by the catch below.
                    if(currentInfo.code.equals(code)){
                        // codePhone is passed rather than the field text. The two are equal at
                        // this point.
                        startActivity(new Intent(context, ResetPasswordActivity.class).putExtra("username",codePhone));
                    }else{
                        UtilToast.show("验证码错误");
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
}
