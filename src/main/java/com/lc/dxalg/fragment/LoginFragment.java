/*
 * Runs the login screen, which offers two ways in: phone number and password sent through
 * MemberLoginPost, or WeChat authorization through ShareSDK followed by a WeChatLoginGet request.
 * Both success paths end in login(uid). That method stores the uid, notifies the MyFragment and
 * CarFragment callbacks, closes the host activity and sometimes reopens NavigationActivity. The
 * ShareSDK listener reports authorization outcomes as message codes through UIHandler.
 * handleMessage turns each code into a toast and dismisses the Http dialog.
 */
package com.lc.dxalg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.activity.BoundPhoneActivity;
import com.lc.dxalg.activity.LoginRegisterActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.RetrievePasswordActivity;
import com.lc.dxalg.conn.MemberLoginPost;
import com.lc.dxalg.conn.WeChatLoginGet;
import com.lc.dxalg.view.VisibleView;
import com.mob.tools.utils.UIHandler;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilKeyBoard;
import com.zcx.helper.util.UtilToast;
import com.zcx.helper.view.AppCheck;
import com.zcx.helper.view.AppPassword;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class LoginFragment extends AppV4Fragment implements View.OnClickListener, Handler.Callback {

    /**
     * Prefilled in onActivityCreated with the saved username, and checked in onClick only for a
     * minimum length of 11 characters.
     */
    @BoundView(R.id.login_username)
    private EditText username;
    /**
     * onActivityCreated limits this field to 16 characters and to letters and digits.
     */
    @BoundView(R.id.login_password)
    private AppPassword password;
    /**
     * When this is checked the password is shown, because isPassword receives the negated checked
     * state.
     */
    @BoundView(R.id.login_visible)
    private VisibleView visible;
    /**
     * Clicks on this view and the two below are matched by id in onClick.
     */
    @BoundView(value = R.id.login_retrieve_password, isClick = true)
    private View view;
    @BoundView(value = R.id.login_login, isClick = true)
    private View login;
    @BoundView(value = R.id.login_retrieve_wx, isClick = true)
    private View wx;
    /*用户名密码登录接口*/
    private MemberLoginPost memberLoginPost = new MemberLoginPost(new AsyCallBack<MemberLoginPost.Info>() {
        @Override
        public void onSuccess(String toast, int type, MemberLoginPost.Info info) throws Exception {
            BaseApplication.BasePreferences.saveAvatar(info.avatar);
            BaseApplication.BasePreferences.saveUsername(memberLoginPost.username);
            BaseApplication.BasePreferences.saveUid(info.user_id);

            UtilToast.show("登录成功");
            login(info.user_id);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
    });
    /*微信登录接口*/
    private WeChatLoginGet weChatLoginGet = new WeChatLoginGet(new AsyCallBack<WeChatLoginGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object o, WeChatLoginGet.Info info) throws Exception {
            if (info.code == 200) {
                BaseApplication.BasePreferences.saveUsername(info.phone);
                login(info.user_id);
            } else {

                startActivity(new Intent(getContext(), BoundPhoneActivity.class).putExtra("info", info));
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            // Shows a fixed network message and ignores the toast text it receives.
            UtilToast.show("请检查您的网络连接");
        }
    });

    /*
     * 登录
     * */
    public void login(String uid) {
        Log.e("login: ", LoginRegisterActivity.code + "");
        // The soft keyboard is hidden using the decor view's window token before the activity is
        // finished below.
        InputMethodManager imm = (InputMethodManager)

                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        BaseApplication.BasePreferences.saveUid(uid);
        // Each callback runs in its own try block, so a missing or wrongly typed registration is
        // silently skipped and the remaining steps still run.
        try {
            //个人界面刷新信息
            ((MyFragment.CallBakc) getAppCallBack(MyFragment.class)).onLOginFinish(uid);
        } catch (Exception e) {
        }
        try {
            //购物车界面刷新信息
            ((CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class)).onRefresh(uid);
        } catch (Exception e) {
        }
        // A null code or "0" only finishes the activity. Any other value, for example "1", also
        // starts NavigationActivity and calls onMy. LoginCallBack.login(uid) runs after either
        // branch.
        if (LoginRegisterActivity.code != null && !LoginRegisterActivity.code.equals("0")) {
            try {
                //登录成功后刷新主界面信息
                getActivity().finish();
                startVerifyActivity(NavigationActivity.class);
                ((NavigationActivity.NavigationCallBack) BaseApplication.INSTANCE.getAppCallBack(NavigationActivity.class)).onMy();
            } catch (Exception e) {
            }
        } else {

            getActivity().finish();

        }
        //通知登录回调
        LoginRegisterActivity.LoginCallBack.login(uid);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the last username saved by either login path.
        username.setText(BaseApplication.BasePreferences.readUsername());

    visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
        @Override
        public void onCheckChange(View v, boolean isChecked) {
            password.isPassword(!isChecked);
        }
    });
    // Both filters run on each edit. The custom filter keeps an inserted chunk only if every
    // character is a letter or a digit, so typing "ab1" is kept while pasting "ab-1" inserts
    // nothing at all.
    password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
            new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The pattern is compiled again on every call. The + means an empty source does not
            // match, so it returns an empty string.
            Pattern p = Pattern.compile("[0-9a-zA-Z]+");
            if (p.matcher(source.toString()).matches())
                return source;
            else
                return "";
        }
    },});
}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_login:
                try {
                    // Only the length is checked: an 11-character entry such as "12345678901"
                    // passes, while 10 characters are rejected.
                    if (username.getText().toString().length() < 11) {
                        UtilToast.show("请输入正确的手机号");
                        return;
                    }
                    memberLoginPost.username = username.getText().toString();
                    memberLoginPost.password = password.getTextString(null);
                    memberLoginPost.execute(getActivity(), true);
                } catch (Exception e) {
                }
                break;
            case R.id.login_retrieve_password:
                //忘记密码
                startVerifyActivity(RetrievePasswordActivity.class);
                break;
            case R.id.login_retrieve_wx:
                //微信
                if (!isWeixinAvilible(getContext())) {
                    UtilToast.show("请先安装微信");
                    return;
                }

                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // Clearing a still-valid authorization makes showUser go through authorization
                // again instead of reusing stored credentials.
                if (plat.isAuthValid()) {
                    plat.removeAccount(true);
                }
                plat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    // 取消授权时触发此方法
                    public void onCancel(Platform arg0, int arg1) {
                        Log.e("微信登录", "回调取消");
                        // Code 3 is handled as cancel in handleMessage.
                        Message msg = new Message();
                        msg.what = 3;
                        UIHandler.sendMessage(msg, LoginFragment.this);
                    }


                    // 授权成功时触发此方法
                    // platform:当前的平台对象
                    // arg1:当前要执行的操作
                    // arg2:该平台返回的用户资料
                    @Override
                    public void onComplete(final Platform platform, int arg1, HashMap<String, Object> arg2) {
                        // The success toast is posted first. The openid and token are then copied
                        // from the platform database into the request before it runs on the UI
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 2;
                                UIHandler.sendMessage(msg, LoginFragment.this);

                                weChatLoginGet.openid = platform.getDb().getUserId();
                                weChatLoginGet.token = platform.getDb().getToken();
                                weChatLoginGet.execute(getContext(), platform.getDb());
                            }
                        });
                    }

                    // 授权错误时触发此方法
                    @Override
                    public void onError(Platform plat, int arg1, Throwable t) {
                        Log.e("授权失败", t.getMessage().toString() + "----");
                        Log.e("授权失败", arg1 + "--arg1--");
                        Message msg = new Message();
                        // Code 1 is handled as failure in handleMessage.
                        msg.what = 1;
                        UIHandler.sendMessage(msg, LoginFragment.this);
                    }

                });
                // Starts authorization. The outcome arrives only through the listener set above.
                plat.showUser(null);
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // The codes are 1 for error, 2 for success and 3 for cancel. Any other value shows no
        // toast but still reaches the dismiss below.
        switch (msg.what) {
            case 1: {
                UtilToast.show("授权失败");
            }
            break;
            case 2: {
                UtilToast.show("授权成功");

            }
            break;
            case 3: {
                UtilToast.show("取消授权");
            }
            break;
        }

        // Closes the loading dialog for every message, including after success, where
        // weChatLoginGet has just started.
        Http.getInstance().dismiss();
        return true;
    }


    @Override
    protected int layoutId() {
        // Supplies the layout whose ids the BoundView fields refer to.
        return R.layout.fragment_login;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the keyboard on username may throw once the view is gone, so exceptions are
        // swallowed.
        try {
            UtilKeyBoard.closeKeybord(username);
        } catch (Exception e) {
        }
    }

    /**
     * 判断手机是否安装了微信客户端
     *
     * @param ctx
     * @return
     */
    public static boolean isWeixinAvilible(Context ctx) {
        // 获取packagemanager
        final PackageManager packageManager = ctx.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Returns true on the first package whose name exactly equals the one looked for. A null
        // list or no match returns false.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }
}
