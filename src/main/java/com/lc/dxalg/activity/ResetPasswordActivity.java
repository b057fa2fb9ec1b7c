/*
 * Second step of password recovery. It takes the username that RetrievePasswordActivity put in the
 * Intent extra "username", reads a new password and its confirmation, and posts them through
 * MemberRetrieveAsyPost. On success it finishes itself and asks BaseApplication to finish
 * RetrievePasswordActivity, which closes both recovery screens. Each field accepts at most 16
 * characters, and those must be ASCII letters or digits.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberRetrieveAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppPassword;

import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {


    @BoundView(R.id.reset_password_password)
    private AppPassword password;
    @BoundView(R.id.reset_password_repassword)
    private AppPassword rePassword;

    /**
     * A single request object is created per activity and reused by each click. onEnd shows the
     * toast text from the request, and onSuccess does the screen closing.
     */
    private MemberRetrieveAsyPost memberRetrieveAsyPost = new MemberRetrieveAsyPost(new AsyCallBack<MemberRetrieveAsyPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberRetrieveAsyPost.Info info) throws Exception {
            finish();
            BaseApplication.INSTANCE.finishActivity(RetrievePasswordActivity.class);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_reset_password);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(password);
        setTitleName("重置密码");

        // Each edit runs through the length limit first and then the character check. The check
        // tests the inserted text as a whole. Typing "a" passes. Pasting "ab#1" inserts nothing at
        // all, because one character fails the pattern.
        password.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[0-9a-zA-Z]+");
                if (!pattern.matcher(source.toString()).matches()) {
                    return "";
                }
                return source;
            }
        }});

        // Same limits as the first field, so both entries can be compared character for character.
        rePassword.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("[0-9a-zA-Z]+");
                if (!pattern.matcher(source.toString()).matches()) {
                    return "";
                }
                return source;
            }
        }});
    }


    @Override
    public void onClick(View v) {
        try {
            // If reading the extra or the fields throws, the empty catch skips execute, so no
            // request is sent and no message is shown.
            memberRetrieveAsyPost.username = getIntent().getStringExtra("username");
            // getTextString is called on the first field with the confirmation field as its
            // argument, and its result is the password that is sent.
            memberRetrieveAsyPost.password =password.getTextString(rePassword);
            memberRetrieveAsyPost.execute(this);
        } catch (Exception e) {
        }
    }
}
