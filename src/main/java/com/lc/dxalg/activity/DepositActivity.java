/*
 * Withdrawal screen. The user picks Alipay (pay_type "0") or WeChat ("1"), enters an amount and,
 * for Alipay, an account and a name. The deposit button then opens a KeyboardDialog for the pay
 * password. inputFinish checks that password with PayPswVertifaAsyGet and, only on code 200, sends
 * the withdrawal through DepositAsyPost. MyBalanceGet fills balance and pay_pass at start and
 * again whenever onBalance is called. MemberIsWeinXinDepositGet sets isBand. If the account is not
 * bound, tapping WeChat runs ShareSDK authorization and then BoundWeChatPost. Most handlers read
 * and write the shared fields pay_type, balance, pay_pass, isBand and myDialog.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.BoundWeChatPost;
import com.lc.dxalg.conn.DepositAsyPost;
import com.lc.dxalg.conn.MemberIsWeinXinDepositGet;
import com.lc.dxalg.conn.MyBalanceGet;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.AffirmDialog;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.entity.DepositKeys;
import com.lc.dxalg.utils.EditUtills;
import com.mob.tools.utils.UIHandler;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

import java.util.HashMap;
import java.util.List;

/**
 * 提现
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener, KeyboardDialog.OnPasswordInputFinish, Handler.Callback {
    //选择支付宝
    @BoundView(value = R.id.deposit_ll_zfb, isClick = true)
    LinearLayout zfb;
    //选择微信
    @BoundView(value = R.id.deposit_ll_wx,isClick = true)
    LinearLayout wecha;
    //账号
    @BoundView(R.id.deposit_zh)
    EditText zh;
    //姓名
    @BoundView(R.id.deposit_truename)
    TextView truename;
    //金额
    @BoundView(R.id.deposit_money)
    EditText money;
    //全部提现
    @BoundView(value = R.id.deposit_canuse_alldeposit, isClick = true)
    TextView alldeposit;
    //提现
    @BoundView(R.id.deposit_deposit)
    TextView deposit;
    //我的金额
    @BoundView(R.id.deposit_canuse_number)
    TextView myMoney;

    /**
     * The deposit click, the filters and inputFinish all compare this by string equality. So the
     * account and name checks, and the values sent in DepositKeys, depend on it.
     */
    private String pay_type = "0";// 提现方式，0：支付宝；1：微信
    private Gson gson = new Gson();

    /**
     * This is the server's actual_amount string, parsed as a double by the watcher and by the
     * click checks. Until MyBalanceGet returns it stays "0.00", so typing "5" in that window is
     * capped to "0.00".
     */
    private String balance = "0.00";
    /**
     * Holds info.pay_pass from MyBalanceGet and is passed unchanged into each new KeyboardDialog.
     */
    private String pay_pass="0";
    /**
     * False until MemberIsWeinXinDepositGet returns code 200 or BoundWeChatPost succeeds. While it
     * is false, tapping WeChat offers binding instead of switching to WeChat.
     */
    private boolean isBand;

    /**
     * A new dialog is made on each deposit click. The callbacks in inputFinish dismiss or clear
     * this instance, so they act on the dialog opened most recently.
     */
    private KeyboardDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("提现");
        setEditText(money);
        // Registers this activity's AppCallBack, so code that looks it up can call onBalance and
        // reload the balance.
        setAppCallBack(new onActualCallback());
        // The reply only sets isBand. No UI changes until the user taps WeChat.
        memberIsWeinXinDepositGet.execute(context, false);//绑定信息

        money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The deposit view is not bound with isClick, so this watcher is its only click
                // wiring. Empty text removes the listener and greys the button. Any text
                // re-registers the listener.
                if (s.length() == 0) {
                    deposit.setOnClickListener(null);
                    deposit.setBackgroundResource(R.drawable.shape_dd_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.bb));
                } else {
                    // Caps the amount at the balance. The setText runs this method once more with
                    // an equal value, so it stops there. With balance "50.00", typing "60" leaves
                    // "50.00". A lone decimal point is no number and is left for the click checks.
                    if (!money.getText().toString().trim().equals(".") && Double.parseDouble(money.getText().toString().trim()) > Double.parseDouble(balance)) {
                        money.setText(balance);
                    }
                    deposit.setOnClickListener(DepositActivity.this);
                    deposit.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Loads balance and pay_pass. Capping and the click checks use "0.00" until this returns.
        memberMyListAsyGet.execute(this);//获取用户资金
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_ll_zfb:
                // Acts only on a real switch, so tapping Alipay again keeps what was typed.
                if (!pay_type.equals("0")) {
                    zh.setHint("请输入支付宝");
                    truename.setHint("请输入真实姓名");
                    // A pass-through filter replaces the blocking filter set for WeChat, so both
                    // fields are editable again.
                    zh.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source;
                        }
                    }});
                    truename.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source;
                        }
                    }});
                    pay_type = "0";
                    ((ImageView) zfb.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView) wecha.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }
                break;
            case R.id.deposit_ll_wx:
                // Returns without changing pay_type. The switch to WeChat happens only in
                // BoundWeChatPost's success callback.
                if (!isBand) {
                    new AffirmDialog(this,"是否前去绑定微信？"){
                        @Override
                        public void onAffirm() {

                            // Stops before any ShareSDK call when the WeChat package is missing.
                            if (!isWeixinAvilible(getContext())) {
                                UtilToast.show("请先安装微信");
                                return;
                            }
                            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                            // Clears any still-valid stored authorization before a new one is
                            // requested by showUser below.
                            if (weixin.isAuthValid()) {
                                weixin.removeAccount(true);
                            }
                            // Error and cancel post what 1 and 3 to handleMessage through
                            // UIHandler. Completion posts 2 and sends the bind request.
                            weixin.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    Message message = new Message();
                                    message.what = 1;
                                    UIHandler.sendMessage(message, DepositActivity.this);
                                }

                                @Override
                                public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                                    // The work moves to the UI thread before the message is posted
                                    // and BoundWeChatPost is filled and executed.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Message message = new Message();
                                            message.what = 2;
                                            UIHandler.sendMessage(message, DepositActivity.this);
                                            //登录成功会返回 用户的unionid
                                            Platform p = ShareSDK.getPlatform(Wechat.NAME);
                                            // The unionid comes from the platform's stored data.
                                            // It is sent with the nickname, icon and gender taken
                                            // from the callback's platform.
                                            String unionid = (String) p.getDb().get("unionid");
                                            boundWeChatPost.unionid = unionid;
                                            boundWeChatPost.nickname = platform.getDb().getUserName();
                                            boundWeChatPost.headimgurl = platform.getDb().getUserIcon();
                                            boundWeChatPost.sex = platform.getDb().getUserGender();
                                            Log.e("微信", platform.getDb().getUserId());
                                            boundWeChatPost.execute(DepositActivity.this);
                                        }
                                    });

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    Message message = new Message();
                                    message.what = 3;
                                    UIHandler.sendMessage(message, DepositActivity.this);
                                }
                            });
                            // Starts authorization and the user-info request. The result arrives
                            // at the listener set above.
                            weixin.showUser(null);//授权并获取用户信息
                        }
                    }.show();
                    return;
                }
                // Switching to WeChat first empties the account field. Then both fields get
                // filters that reject input.
                if (!pay_type.equals("1")) {
                    zh.setText("");
                    pay_type = "1";
                    ((ImageView) wecha.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView) zfb.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                    zh.setHint("无需填写");
                    truename.setHint("无需填写");
                    // Non-empty input is replaced by "", so nothing can be typed. Deletions (empty
                    // source) return the replaced slice of dest, which puts the removed text back.
                    // Example: deleting "b" from "ab" returns "b", so "ab" stays.
                    zh.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                        }
                    }});
                    truename.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                        }
                    }});
                }
                break;
            case R.id.deposit_canuse_alldeposit:
                // Fills in the whole balance. The watcher sees a value no greater than balance, so
                // it does not cap, and it enables the button.
                money.setText(balance);
                break;
            case R.id.deposit_deposit:
                // Only Alipay needs an account and a name. An empty field shows that field's
                // current hint as the toast text.
                if (pay_type.equals("0")) {
                    if (TextUtils.isEmpty(zh.getText().toString().trim())) {
                        UtilToast.show(zh.getHint());
                        return;
                    }
                    if (TextUtils.isEmpty(truename.getText().toString().trim())) {
                        UtilToast.show(truename.getHint());
                        return;
                    }
                }
                // The checks run in order: empty, then zero, then trailing dot. "0" and "0.0" give
                // the zero message. "0." skips the zero test because it ends with "." and gets the
                // error message.
                String mon = money.getText().toString().trim();
                if (TextUtils.isEmpty(mon)) {
                    UtilToast.show("请输入金额");
                    return;
                } else if (!mon.endsWith(".") && Double.parseDouble(mon) == 0) {
                    UtilToast.show("提现金额不能为0");
                    return;
                } else if (mon.endsWith(".")) {
                    UtilToast.show("提现金额错误");
                    return;
                }
                // If parsing fails, the exception is swallowed and the password dialog still
                // opens.
                try {
                    if (Double.parseDouble(mon) > Double.parseDouble(balance)) {
                        UtilToast.show("可用余额不足");
                        return;
                    }
                } catch (Exception e) {
                }
                // This activity is the input listener, so a completed password reaches
                // inputFinish.
                myDialog = new KeyboardDialog(this,pay_pass,"2");
                myDialog.setOnFinishInput(this);
                EditUtills.setDialog(myDialog, this);
                myDialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Cancelling the keyboard needs no action here. The amount and the selected method stay as
     * they are.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }

    /**
     * Runs two requests in a chain: verify the password, then submit the withdrawal. Every
     * non-success path clears the password and keeps the dialog open, so the user can enter it
     * again.
     */
    @Override
    public void inputFinish(String pwd) {
        PayPswVertifaAsyGet payPswVertifaAsyGet=new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int what, Object pageinfo, PayPswVertifaAsyGet.Info info) throws Exception {
                if (info.code==200){
                    UtilToast.show("密码正确");
                    DepositAsyPost depositAsyPost = new DepositAsyPost(new AsyCallBack<DepositAsyPost.Info>() {
                        @Override
                        public void onSuccess(String t, int what, Object pageinfo, DepositAsyPost.Info page) throws Exception {
                            UtilToast.show(t);
                            if (page.code == 200) {
                                // The amount for the success screen is read before the next line
                                // empties the field. This activity's own "type" extra is passed
                                // through unchanged.
                                startActivity(new Intent(DepositActivity.this, DepositSuccessActivity.class).putExtra("money", money.getText().toString().trim()).putExtra("type", getIntent().getStringExtra("type")));
                                DepositActivity.this.money.setText("");
                                myDialog.dismiss();
                            } else {
                                myDialog.clearPassWord();
                            }
                        }

                        @Override
                        public void onFail(String msg, int what) throws Exception {
                            UtilToast.show("网络连接异常，请稍后重试");
                            myDialog.clearPassWord();
                        }
                    });
                    DepositKeys depositKeys = new DepositKeys();
                    depositKeys.user_id = BaseApplication.BasePreferences.readUid();
                    // For WeChat the account is sent as "1" and the name as empty. For Alipay the
                    // typed values are sent. way carries the method's label.
                    depositKeys.account = pay_type.equals("1") ? "1" : zh.getText().toString().trim();
                    depositKeys.real_name = pay_type.equals("1") ? "" : truename.getText().toString().trim();
                    depositKeys.price = money.getText().toString().trim();
                    depositKeys.name = "";
                    depositKeys.way = pay_type.equals("0") ? "支付宝" : "微信";
                    // DepositKeys is serialized to JSON and placed in the request's Keys field
                    // before execute.
                    depositAsyPost.Keys = gson.toJson(depositKeys);
                    depositAsyPost.execute(DepositActivity.this);
                }else {
                    UtilToast.show(toast);
                    myDialog.clearPassWord();
                }
            }

            @Override
            public void onFail(String msg, int what) throws Exception {
                UtilToast.show("网络连接异常，请稍后重试");
                myDialog.clearPassWord();
            }
        });
        payPswVertifaAsyGet.pay_pass=pwd;
        payPswVertifaAsyGet.execute(this);
    }
    /**
     * 获取自己的金额
     */
    private MyBalanceGet memberMyListAsyGet = new MyBalanceGet(new AsyCallBack<MyBalanceGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceGet.Info info) throws Exception {
            // The assignment inside the expression updates balance, which the watcher cap and the
            // deposit check both use.
            myMoney.setText("可用余额 " + (balance = info.actual_amount) + "元");
            pay_pass=info.pay_pass;

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {

        }
    });


    private MemberIsWeinXinDepositGet memberIsWeinXinDepositGet = new MemberIsWeinXinDepositGet(new AsyCallBack<MemberIsWeinXinDepositGet.Info>() {
        @Override
        public void onSuccess(String toast, int what, Object pageinfo, MemberIsWeinXinDepositGet.Info page) throws Exception {
            // Any code other than 200 sets isBand to false.
            isBand = page.code == 200;
        }

    });

    /**
     * On code 200 this marks the account bound and selects WeChat the same way a manual switch
     * does. Unlike the manual switch, it does not empty the account field.
     */
    private BoundWeChatPost boundWeChatPost = new BoundWeChatPost(new AsyCallBack<BoundWeChatPost.Info>() {
        @Override
        public void onSuccess(String t, int what, Object pageinfo, BoundWeChatPost.Info page) throws Exception {
            if (page.code == 200) {
                isBand = true;
                if (!pay_type.equals("1")) {
                    pay_type = "1";
                    ((ImageView) wecha.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView) zfb.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }
                zh.setHint("无需填写");
                truename.setHint("无需填写");
                zh.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                    }
                }});
                truename.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        return source.length() < 1 ? dest.subSequence(dstart, dend) : "";
                    }
                }});
            } else {
                UtilToast.show(page.message);
            }
        }
    });

    /**
     * Maps the authorization messages posted by the listener (1 failure, 2 success, 3 cancel) to
     * toasts. Returning true marks each message as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                // 取消
                UtilToast.show("取消授权");
            }
            break;
            case 2: {
                // 成功
                UtilToast.show("授权成功");
            }
            break;
            case 1: {
                // 失败
                UtilToast.show("授权失败");
            }
        }
        return true;
    }

    /**
     * Scans every installed package for the WeChat package name. A null list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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

    /**
     * onBalance re-runs MyBalanceGet, so the label, balance and pay_pass come back fresh from the
     * server.
     */
    public class onActualCallback implements AppCallBack {
        public void onBalance() {
            memberMyListAsyGet.execute(DepositActivity.this);
        }
    }
}
