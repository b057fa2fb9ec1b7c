/*
 * Rebinds the account to a new phone number. The current username fills a read-only phone field,
 * and the user requests a verification code for the new number. On confirm, the typed code is
 * compared with the code held in the request's returned Info. On a match, the old phone, an empty
 * old code, the new phone and the typed code are posted. On code 200, the saved uid and username
 * are cleared, the account and setting screens are closed and the navigation host goes home and
 * exits.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.MemberGetCodePost;
import com.lc.dxalg.conn.UpdatePhoneAsyPost;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppGetVerification;
import com.zcx.helper.view.AppVerification;

/**
 * 绑定新手机号activity
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.changephone_phone)
    private EditText phone;
    @BoundView(R.id.changephone_newphone)
    private EditText newPhone;
    @BoundView(isClick = true, value = R.id.changephone_get_verification)
    private AppGetVerification getVerification;
    @BoundView(R.id.changephone_verification)
    private AppVerification verification;
    @BoundView(isClick = true, value = R.id.changephone_get_newverification)
    private AppGetVerification getNewVerification;
    @BoundView(R.id.changephone_newverification)
    private AppVerification newVerification;
    @BoundView(isClick = true, value = R.id.changephone_ok)
    private View ok;
    /**
     * Each flag marks that a code request of its type succeeded, and the matching Info holds that
     * reply. The one request issued in onClick passes type 1.
     */
    private boolean oldVer;
    private boolean newVer;
    private MemberGetCodePost.Info currentInfo;
    private MemberGetCodePost.Info currentInfo1;
    /**
     * Records the number the code was sent to. If the new-phone field is edited after requesting a
     * code, confirm demands a new code.
     */
    private String newVerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_phone);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改绑定手机");
        phone.setText(BaseApplication.BasePreferences.readUsername());
        // Removing the key listener makes the current number non-editable while still displayed.
        phone.setKeyListener(null);
    }

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<MemberGetCodePost.Info>() {

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, MemberGetCodePost.Info t) throws Exception {
            // type is the second argument given to execute. It tells which of the two code buttons
            // the reply belongs to and starts only that button's countdown.
            if (type == 0) {
                oldVer = true;
                currentInfo = t;
                getVerification.startCountDown();
            } else {
                newVer = true;
                currentInfo1 = t;
                // Reads the phone back from the request object, which still holds the value set
                // just before execute.
                newVerPhone = memberGetCodePost.phone;
                getNewVerification.startCountDown();
            }
        }

    });
UpdatePhoneAsyPost updatePhoneAsyPost=new UpdatePhoneAsyPost(new AsyCallBack<UpdatePhoneAsyPost.Info>() {
    @Override
    public void onEnd(String toast, int type) throws Exception {
        UtilToast.show(toast);
    }

    @Override
    public void onSuccess(String toast, int type, Object m, UpdatePhoneAsyPost.Info info) throws Exception {
        UtilToast.show(toast);
        // Only code 200 logs the user out. Other codes only show the server's toast, here and
        // again in onEnd.
        if (info.code==200){
            BaseApplication.BasePreferences.saveUid("");
            BaseApplication.BasePreferences.saveUsername("");
            BaseApplication.INSTANCE.finishActivity(AccountSecurityActivity.class);
            BaseApplication.INSTANCE.finishActivity(SettingActivity.class);

            // The navigation callback may not be registered. Each call is wrapped so an exception
            // cannot stop finish(), and onHome runs before finishing while onExit runs after.
            try{((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();} catch(Exception e){}
            finish();
            try{((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onExit();} catch(Exception e){}

        }
    }
});
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changephone_get_newverification://获取验证码
                try{
                memberGetCodePost.phone=newPhone.getText().toString();
                // The code is requested with type "reg" for the new number.
                memberGetCodePost.type="reg";
                memberGetCodePost.execute(this,1);
                }catch (Exception e){}

                break;
            case R.id.changephone_ok://确认修改手机
                try{
                    String s=phone.getText().toString();
                    String s1=newPhone.getText().toString();
                // Example: a code was requested for one number, then the field was changed to
                // another. s1 no longer equals newVerPhone, so the user is asked to request a code
                // again.
                if (newVer==false || !s1.equals(newVerPhone)){
                    UtilToast.show("请获取新手机号验证码");
                    return;
                }
                String shuru=newVerification.getTextString();
                // The check is local: the typed code must equal the code field of the Info
                // returned by the code request.
                if (currentInfo1.code.equals(newVerification.getTextString())) {
                    updatePhoneAsyPost.phone=s;
                    // The old number is sent with an empty code; only the new number's code is
                    // filled.
                    updatePhoneAsyPost.code="";
                    updatePhoneAsyPost.new_phone=s1;
                    updatePhoneAsyPost.new_code=shuru;
                    updatePhoneAsyPost.execute(this);
                }else{
                    UtilToast.show("新绑定手机号验证码错误");
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
