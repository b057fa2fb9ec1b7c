/*
 * Settings screen that opens the message, security and about pages, shows and clears the cache
 * size, and logs the user out. The cache size is read once in onCreate through UtilData, and the
 * clear-cache dialog resets the label to fixed text after clearing. Logging out blanks the stored
 * user fields, removes the push alias and closes this screen. It then calls the NavigationActivity
 * callback to go home and exit. The private reconnect method connects to RongIM with a token, logs
 * out on success, and retries while the connection is down and a token is still stored.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.dialog.ExitDialog;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.util.UtilData;
import com.zcx.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.setting_newmessage)
    private ViewGroup newmessage;          //消息设置

    @BoundView(isClick = true, value = R.id.setting_security)
    private ViewGroup security;            //账户安全

    @BoundView(isClick = true, value = R.id.setting_clearcache)
    private ViewGroup clearcache;          //清除缓存

    @BoundView(isClick = true, value = R.id.setting_aboutus)
    private ViewGroup about;               //关于我们

    @BoundView(isClick = true, value = R.id.setting_exit)
    private TextView exit;                 //退出登录

    /**
     * Kept in a field so the onTrue override can dismiss the same dialog instance it belongs to.
     */
    private ExitDialog exitDialog;
    @BoundView(R.id.cache_tv)
    private TextView cacheTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleName("设置");
        // A failure while reading the cache size is only printed, and the label keeps its layout
        // text.
        try {
            cacheTv.setText(UtilData.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_newmessage:
                this.startVerifyActivity(NewMessageSettingActivity.class);
                break;
            case R.id.setting_security:
                this.startVerifyActivity(AccountSecurityActivity.class);
                break;
            case R.id.setting_aboutus:
                this.startVerifyActivity(AboutUsActivity.class);
                break;
            case R.id.setting_clearcache:  //清除缓存
                new AffirmDialog(SettingActivity.this, "确定清除缓存 ？") {

                    @Override
                    public void onAffirm() {
                        try {
                            // Waits half a second on the calling thread before clearing. An
                            // interrupt is printed, and the clear still runs.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        UtilData.clearAllCache(); //清除缓存
                        UtilToast.show("已清除缓存");
                        // The label is set to a fixed value instead of reading the size again
                        // after clearing.
                        cacheTv.setText("0K");
                    }
                }.show();
                break;
            case R.id.setting_exit:
                exitDialog = new ExitDialog(this) {
                    @Override
                    protected void onTrue() {
                        // Saving empty strings for uid, username, token and name is how the stored
                        // login is cleared.
                        BaseApplication.BasePreferences.saveUid("");
                        BaseApplication.BasePreferences.saveUsername("");
                        BaseApplication.BasePreferences.saveToken("");
                        BaseApplication.BasePreferences.savename("");
                        exitDialog.dismiss();
                        // Removes the JPush alias, passing 0 as the sequence number.
                        JPushInterface.deleteAlias(SettingActivity.this, 0);
                        finish();
                        // onHome and onExit each sit in their own try, so a failure in the first
                        // does not skip the second; both run after finish.
                        try {
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onHome();
                        } catch (Exception e) {

                        }
                        try {
                            ((NavigationActivity.NavigationCallBack) getAppCallBack(NavigationActivity.class)).onExit();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onCancle() {
                        this.dismiss();
                    }
                };
                exitDialog.show();
                break;
        }
    }

    private void reconnect(String token) {
        // Connects only from the main process, where the process name returned for this pid equals
        // the package name.
        if (getApplicationInfo().packageName
                .equals(BaseApplication.getProcessName(android.os.Process.myPid()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userId) {
                    // A successful connect is followed at once by logout of the RongIM session.
                    RongIM.getInstance().logout();
                }

                @Override
                public void onError(RongIMClient.ErrorCode ErrorCode) {

                    // Retries only when the status is not connected and a token is still stored.
                    // Each failure starts another reconnect with the currently stored token, so
                    // attempts repeat until the status is connected or the token is blank.
                    if (RongIM.getInstance().getCurrentConnectionStatus()
                            != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                        if (!TextUtils.isEmpty(BaseApplication.BasePreferences.getToken())) {
                            reconnect(BaseApplication.BasePreferences.getToken());
                        }
                    }
                }
            });
        }
    }

}
