/*
 * Registration screen with a phone field, an SMS code request, a password field with a show/hide
 * toggle and a terms checkbox. Clicks reach onClick, which fills one of two request objects held
 * as fields and sends it. MemberGetCodePost sends the phone with type "reg" and starts the resend
 * countdown on success. MemberRegisterPost sends phone, code and password; on success it stores
 * the user, notifies the login listeners, closes the activity and sets the push alias to the new
 * user id.
 */
package com.lc.dxalg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.WebActivity3;
import com.lc.dxalg.conn.MemberGetCodePost;
import com.lc.dxalg.conn.MemberRegisterPost;
import com.lc.dxalg.view.VisibleView;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppPassword;
import com.zcx.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends AppV4Fragment implements View.OnClickListener {
    @BoundView(R.id.register_phone)
    private EditText username;
    @BoundView(R.id.register_verification)
    private AppVerification verification;
    @BoundView(R.id.register_password)
    private AppPassword password;
    @BoundView(R.id.register_visible)
    private VisibleView visible;
    @BoundView(isClick = true, value = R.id.register_get_verification)
    private AppGetVerification getVerification;
    @BoundView(isClick = true, value = R.id.register_register)
    private View register;

    @BoundView(R.id.regist_agree_checkbox)
    private CheckBox checkBox1;
    @BoundView(isClick = true, value = R.id.agree_tv)
    private TextView agrredTv;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View view, boolean isChecked) {
                // When the visibility check is on, the password is shown as plain text; when it is
                // off, the password is masked.
                password.isPassword(!isChecked);
            }
        });
        // The two filters run in turn: the length filter caps the field at 16 characters, then the
        // second rejects any inserted text that is not made up entirely of letters and digits.
        password.setFilters ( new InputFilter[]{new InputFilter.LengthFilter(16), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern p = Pattern.compile("[0-9a-zA-Z]+");
                Matcher m = p.matcher(source.toString());
                // Returning "" drops the whole insertion: typing "a" passes, while pasting "ab#1"
                // inserts nothing. A deletion has an empty source and also returns "", so the
                // deletion still goes through.
                if (!m.matches()) return "";
                return source;
            }
        }} );
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_get_verification:
                try {
                    memberGetCodePost.phone = username.getText().toString();
                    memberGetCodePost.type = "reg";
                    // Any exception from filling or sending the request is swallowed, so a failure
                    // here shows no message.
                    memberGetCodePost.execute(getContext());
                } catch (Exception e) {
                }
                break;
            case R.id.register_register:

                // The terms box must be checked before anything is sent; otherwise a toast asks
                // the user to accept the agreement.
                if (!checkBox1.isChecked())
                {
                    UtilToast.show("请阅读并同意《用户协议》");
                    return;
                }


                try {
                    // The username stays on the request object and is read back in onSuccess so it
                    // can be saved locally.
                    memberRegisterPost.username = username.getText().toString();
                    memberRegisterPost.code = verification.getTextString();
                    memberRegisterPost.password = password.getTextString(null);
                    memberRegisterPost.execute(getActivity());
                } catch (Exception e) {
                }
                break;
            case R.id.agree_tv:
                // Opens WebActivity3 with the agreement page as the "url" extra and its title as
                // the "title" extra.
                getActivity().startActivity(new Intent(getActivity(),WebActivity3.class)
                        .putExtra("url","https://www.mall.example/index.php/interfaces/agreement/index")
                        .putExtra("title","用户协议"));
                break;
        }
    }


    /**
     * Field initializers run when the fragment is constructed, so both request objects exist
     * before any click reaches onClick.
     */
    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info info) throws Exception {
            getVerification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });

    private MemberRegisterPost memberRegisterPost = new MemberRegisterPost(new AsyCallBack<MemberRegisterPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberRegisterPost.Info info) throws Exception {
            try {
                // Each notification step has its own try block, so if one fails, for example
                // because a listener is missing, the steps after it still run.
                BaseApplication.BasePreferences.saveUsername(memberRegisterPost.username);
                BaseApplication.BasePreferences.saveUid(info.user_id);
                LoginRegisterActivity.LoginCallBack.login(info.user_id);
            } catch (Exception e) {
            }

            try {
                ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onLOginFinish(info.user_id);
            } catch (Exception e) {
            }

            try {
                ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(info.user_id);
            } catch (Exception e) {
            }

            try {
                LoginRegisterActivity.LoginCallBack2.login2(info.user_id,memberRegisterPost.username,"");
            } catch (Exception e) {
            }
            // The host activity is closed, and then the JPush alias is set with sequence 0 and the
            // new user id.
            getActivity().finish();
            //设置别名
            JPushInterface.setAlias(getContext(),0,info.user_id);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });


}
