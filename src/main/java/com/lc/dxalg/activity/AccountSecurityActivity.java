/*
 * Screen with two entries: one opens the phone number change screen and the other opens the login
 * password change screen, each through startVerifyActivity. Views bound with isClick send their
 * taps to onClick, which switches on the view id.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;

import com.lc.dxalg.R;
import com.zcx.helper.bound.BoundView;

/**
 * 账户安全
 *
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener
{
    @BoundView(value = R.id.accountsecurity_changephone, isClick = true)
    private View changePhone;

    @BoundView(value = R.id.accountsecurity_changeloginpsw, isClick = true)
    private View changeloginpsw;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_account_security);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState)
    {
        setTitleName("账户安全");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.accountsecurity_changephone:  //手机号码
                startVerifyActivity(ChangePhoneActivity.class);
                break;
            case R.id.accountsecurity_changeloginpsw://登录密码
                startVerifyActivity(ChangeLoginPswActivity.class);
                break;
        }
    }
}
