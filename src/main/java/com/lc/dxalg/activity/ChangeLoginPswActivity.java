/*
 * Changes the login password. On tap, the three fields are checked in order and only the first
 * failure is shown as a toast. When all checks pass, the old and new passwords are posted. A
 * server reply with code 200 clears the saved username and uid and opens LoginRegisterActivity
 * with code "1".
 */
package com.lc.dxalg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.UpdateLoginPswPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

/**
 * 登录密码设置activity
 */

public class ChangeLoginPswActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.changeloginpsw_ok)
    private View register;
    @BoundView(R.id.changeloginpsw_oldpsw)
    private EditText oldpsw;
    @BoundView(R.id.changeloginpsw_newpsw)
    private EditText newpsw;
    @BoundView(R.id.changeloginpsw_affirmpsw)
    private EditText affirmpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_login_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改登录密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeloginpsw_ok://确认
                // Every check uses the trimmed text. Example: an old password of "abc12" is
                // empty-checked, then found to be 5 characters, so the length toast is shown and
                // no request is sent.
                if (TextUtils.isEmpty(oldpsw.getText().toString().trim())) {
                    UtilToast.show("请输入原密码");
                } else if (oldpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位原密码");
                } else if (TextUtils.isEmpty(newpsw.getText().toString().trim())) {
                    UtilToast.show("请输入新密码");
                } else if (newpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位新密码");
                } else if (TextUtils.isEmpty(affirmpsw.getText().toString().trim())) {
                    UtilToast.show("请输入确认密码");
                } else if (affirmpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位确认密码");
                } else if (!affirmpsw.getText().toString().trim().equals(newpsw.getText().toString().trim())) {
                    UtilToast.show("新密码与确认密码不一致");
                } else {
                    // A new request object is built on each valid tap.
                    UpdateLoginPswPost loginPswPost = new UpdateLoginPswPost(new AsyCallBack<UpdateLoginPswPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object t, UpdateLoginPswPost.Info info) throws Exception {
                            // The server's toast is shown for every successful reply. Credentials
                            // are cleared only when the code is 200.
                            UtilToast.show(toast);
                            if (info.code == 200) {
                                BaseApplication.BasePreferences.saveUsername("");
                                BaseApplication.BasePreferences.saveUid("");
                                startActivity(new Intent(ChangeLoginPswActivity.this, LoginRegisterActivity.class).putExtra("code", "1"));
                            }

                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            // Any failure shows the network message, whatever toast the request
                            // produced.
                            UtilToast.show("请检查您的网络连接");

                        }
                    });
                    // Only the old and new passwords are sent. The confirmation exists only for
                    // the local check above.
                    loginPswPost.password = oldpsw.getText().toString().trim();
                    loginPswPost.new_pass = newpsw.getText().toString().trim();
                    loginPswPost.execute(ChangeLoginPswActivity.this);


                }
                break;
        }
    }
}
