/*
 * Acts as the entry screen. On each resume it starts BaseApplication's root setup with the value
 * 2000, and the success callback either goes to NavigationActivity when the agreement flag is
 * stored or shows the agreement dialog. Declining that dialog opens a reminder dialog, and
 * declining the reminder closes this screen. Accepting either dialog saves the flag and moves on.
 * type records which dialog has been shown, so later resumes do not open the agreement dialog
 * again.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.dialog.AgreementDialog;
import com.lc.dxalg.dialog.AgreementRemindDialog;
import com.lc.dxalg.utils.CheckPermissionsActivity;
import com.zcx.helper.app.AppApplication;

// 欢迎页

public class WelcomeActivity extends CheckPermissionsActivity {

    //协议弹窗
    private AgreementDialog agreementDialog;
    private AgreementRemindDialog remindDialog;
    //弹窗状态：-1未弹出，0协议弹窗，1提醒弹窗
    private int type = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_welcome);

    }

    /**
     * Left empty; all of this screen's work starts in onResume.
     */
    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from an agreement page opened from a dialog. In
        // that case type keeps the agreement dialog from opening again.
        BaseApplication.INSTANCE.initAppRoot(this, new AppApplication.OnAppRootCallBack() {

            @Override
            public void onSuccess() {

                // The flag is saved only by a dialog's affirm action.
                if (!(BaseApplication.BasePreferences.readIsAgreement())) {
                    if (type == -1) {
                        showAgreementDailog();
                    }
                } else {
                    toApp();
                }
            }
        }, 2000);
    }

    //用户协议提示框
    private void showAgreementDailog() {
        // Set before showing so a later resume skips the agreement branch.
        type = 0;
        agreementDialog = new AgreementDialog(context) {
            @Override
            public void onAffirm() {
                // Saved before leaving, so the next launch goes straight to toApp.
                BaseApplication.BasePreferences.saveIsAgreement(true);
                toApp();
                dismiss();
            }

            @Override
            public void onCancle() {
                dismiss();
                showRemindDailog();
            }

            @Override
            public void onUserAgreement() {
                // This dialog opens its links in WebActivity; the reminder dialog uses
                // WebActivity3.
                WebActivity.launchActivity(WelcomeActivity.this.context, "用户协议", "https://www.shop.example/index.php/interfaces/Agreement/user_agreement");
            }

            @Override
            public void onPrivacy() {
                WebActivity.launchActivity(WelcomeActivity.this.context, "隐私权政策", "https://www.shop.example/index.php/interfaces/Agreement/shuoming");
            }
        };
        // Not cancelable, so back or a tap outside cannot close it without a choice.
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    private void toApp() {

        startVerifyActivity(NavigationActivity.class);
        // Finishing removes the welcome screen, so backing out of the next screen does not come
        // back here.
        finish();
    }

    //协议提醒框
    private void showRemindDailog() {
        // Set to 1, so resumes while the reminder is up or after it closes show no agreement
        // dialog.
        type = 1;
        remindDialog = new AgreementRemindDialog(context) {
            @Override
            public void onAffirm() {
                BaseApplication.BasePreferences.saveIsAgreement(true);
                toApp();
                dismiss();
            }

            @Override
            public void onCancle() {
                dismiss();
                // Declining twice closes the screen without saving the flag, so the next launch
                // asks again.
                finish();
            }

            @Override
            public void onUserAgreement() {
                // WebActivity3 gets no token here, so its links load unchanged.
                WebActivity3.launchActivity(WelcomeActivity.this.context, "用户协议", "https://www.shop.example/index.php/interfaces/Agreement/user_agreement");
            }

            @Override
            public void onPrivacy() {
                WebActivity3.launchActivity(WelcomeActivity.this.context, "隐私权政策", "https://www.shop.example/index.php/interfaces/Agreement/shuoming");
            }
        };
        remindDialog.setCancelable(false);
        remindDialog.show();
    }
}
