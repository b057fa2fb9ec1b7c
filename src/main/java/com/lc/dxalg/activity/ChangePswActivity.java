/*
 * Walks the user through changing the payment password in three entries on one GridPasswordView.
 * The field pswType selects what a finished entry means. At 0 the entry is checked with
 * PayPswVertifaAsyGet. At 1 it is held as the new password. At 2 it must equal that new password
 * before UpdatePayPswAsyPost sends the old and new values. After each step the grid is cleared and
 * the title and prompt are changed, so the same view collects the next entry.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.conn.UpdatePayPswAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ChangePswActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener{
    /**
     * Step selector read by onInputFinish: 0 = current password being verified, 1 = new password
     * being entered, 2 = confirmation; only changePswFirst (to 1) and affirmPayPsw (to 2) change
     * it.
     */
    private int pswType = 0;
    @BoundView(R.id.changepsw_titlename)
    private TextView titlename;
    @BoundView(R.id.changepsw_pswedittext)
    private GridPasswordView payPwdEditText;
    /**
     * Filled at step 1 and compared at step 2; oldPsw is set only after the server accepts it and
     * is later sent as pay_pass.
     */
    private String newPsw = "";
    private String oldPsw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }


    /**
     * Enters step 1; it is also reached on a confirmation mismatch, which restarts new-password
     * entry while keeping the already verified oldPsw, so the current password is not asked again.
     */
    private void changePswFirst(){
        payPwdEditText.clearPassword();
        pswType = 1;
        setTitleName("重置支付密码");
        titlename.setText("设置6位数字支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    /**
     * Called by the grid when every cell is filled, so psw is always a complete entry.
     */
    @Override
    public void onInputFinish(final String psw) {
        switch (pswType){
            case 0:
                PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                    @Override
                    public void onSuccess(String toast, int type, Object o, PayPswVertifaAsyGet.Info info) throws Exception {
                        UtilToast.show(toast);
                        // Only code 200 advances; any other code clears the grid and stays at step
                        // 0 for a retry, and a network failure shows a toast without clearing.
                        if(info.code == 200){
                            oldPsw = psw;
                            changePswFirst();
                        }else{
                            payPwdEditText.clearPassword();
                        }
                    }

                    @Override
                    public void onFail(String toast, int type) throws Exception {
                        UtilToast.show("请检查您的网络连接");
                    }
                });
                // pay_pass must be set before execute, since the request is built from it.
                payPswVertifaAsyGet.pay_pass = psw;
                payPswVertifaAsyGet.execute(this);
                break;
            case 1:
                newPsw = psw;
                affirmPayPsw();
                break;
            case 2:
                // Example: step 1 enters 123456; entering 123456 again submits, while 123457 shows
                // the mismatch toast and returns to step 1, where the next entry overwrites
                // newPsw.
                if(newPsw.equals(psw)){
                    UpdatePayPswAsyPost updatePayPswAsyPost = new UpdatePayPswAsyPost(new AsyCallBack<UpdatePayPswAsyPost.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object o, UpdatePayPswAsyPost.Info info) throws Exception {
                            UtilToast.show(toast);
                            if(info.code == 200){
                                // The screen closes only on code 200; other codes leave it at step
                                // 2.
                                finish();
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    // pay_pass carries the verified old password and new_pass the confirmed new
                    // one.
                    updatePayPswAsyPost.pay_pass = oldPsw;
                    updatePayPswAsyPost.new_pass = psw;
                    updatePayPswAsyPost.execute(this);
                }else {
                    UtilToast.show("两次密码输入不同,请重新输入");
                    changePswFirst();
                }
                break;
        }
    }

    /**
     * Enters step 2 (confirmation), clearing the grid so the repeat entry starts empty.
     */
    private void affirmPayPsw(){
        payPwdEditText.clearPassword();
        pswType = 2;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确定");
        payPwdEditText.setOnPasswordChangedListener(this);
    }
}
