/*
 * Lets the user set or reset a payment password by typing it twice in a grid password view. The
 * first finished entry is stored in firstPsw, and pswType switches to confirm mode. The second
 * entry is compared with the first. If they match, the password is posted to the server. On code
 * 200 the screen notifies other screens' registered callbacks, closes the phone-verification
 * screen and finishes itself. A mismatch or any other code sends the user back to the first step.
 * The "type" intent extra only chooses between the reset and set titles.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.PayPswCreateAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;

/**
 * 支付密码设置
 */
public class ForgetPswActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    /**
     * Entry stage that onInputFinish branches on: 0 while waiting for the first entry, 1 while
     * waiting for the confirmation.
     */
    private int pswType = 0;
    @BoundView(R.id.reset_titlename)
    private TextView titlename;
    @BoundView(R.id.reset_pswedittext)
    private GridPasswordView payPwdEditText;
    /**
     * Holds the first entry until the confirmation is compared with it; each pass through stage 0
     * overwrites it.
     */
    private String firstPsw = "";
    /**
     * Read from the "type" intent extra, default 0; 1 selects the reset title and any other value
     * the set title.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_forget_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        setPaypswFirst();
    }

    /**
     * Returns the screen to stage 0 with an empty grid and the first-step titles; used at start,
     * after a mismatch and after a non-200 server code.
     */
    private void setPaypswFirst() {
        payPwdEditText.clearPassword();
        pswType = 0;
        setTitleName(type==1 ? "重置支付密码":"设置支付密码");
        titlename.setText("设置6位数字支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    /**
     * Example: entering 123456 stores it, clears the grid and moves to stage 1. Entering 123456
     * again sends the post. Entering 654321 instead shows the mismatch toast and restarts at stage
     * 0.
     */
    @Override
    public void onInputFinish(String psw) {
        switch (pswType) {
            case 0:
                firstPsw = psw;
                // The grid is cleared before switching stages so the confirmation starts from an
                // empty field.
                payPwdEditText.clearPassword();
                affirmPayPsw();
                break;
            case 1:
                if (psw.equals(firstPsw)) {
                    PayPswCreateAsyPost post = new PayPswCreateAsyPost(new AsyCallBack<PayPswCreateAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int what, Object rootData, PayPswCreateAsyPost.Info info) throws Exception {
                            UtilToast.show(toast);
                            // Only code 200 counts as success; any other code shows the server
                            // toast and restarts input.
                            if(info.code==200){
                                // Each callback lookup has its own try, so a screen that is not
                                // registered or fails the cast does not stop the later callbacks
                                // or the closing steps.
                                try {
                                    ((NewMyWalletActivity.onBalanceCallback)getAppCallBack(NewMyWalletActivity.class)).onBalance();
                                }catch (Exception e){}
                                try {
                                    ((ShouYinActivity.CallBack)getAppCallBack(ShouYinActivity.class)).setPswComplete();
                                }catch (Exception e){}
                                try {
                                    ((ShouYinActivity2.CallBack)getAppCallBack(ShouYinActivity2.class)).setPswComplete();
                                }catch (Exception e){}
                                try {
                                    ((DepositActivity.onActualCallback)getAppCallBack(DepositActivity.class)).onBalance();
                                }catch (Exception e){}
                                try {
                                    ((SecurityDepositActivity.SetPswCallBack) getAppCallBack(SecurityDepositActivity.class)).setPswComplete();
                                }catch (Exception e){}
                                // Closes the phone-verification screen that opened this one, so
                                // going back does not return to it.
                                BaseApplication.INSTANCE.finishActivity(ForgetPswPhoneVerActivity.class);
                                finish();
                                UtilKeyBoard.closeKeybord((ImeDelBugFixedEditText) payPwdEditText.getChildAt(0));
                            }else{
                                setPaypswFirst();
                            }
                        }

                        @Override
                        public void onFail(String toast, int what) throws Exception {
                            // On failure pswType stays 1 and firstPsw is kept, so the next entry
                            // is again checked against the first one.
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    post.pay_pass = psw;
                    post.execute(ForgetPswActivity.this);
                } else {
                    UtilToast.show("两次密码输入不相同,请重新输入");
                    setPaypswFirst();
                }

                break;
        }
    }

    /**
     * Moves to stage 1 so the next finished entry is treated as the confirmation.
     */
    private void affirmPayPsw() {
        pswType = 1;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确认");
        payPwdEditText.setOnPasswordChangedListener(this);
    }
}
