/*
 * Pays an auction deposit for one goods item from the account balance. After layout, BondPriceGet
 * loads the price, balance and pay_pass value; tapping the bottom button checks the balance and
 * opens a KeyboardDialog for the pay password. inputFinish checks the password with
 * PayPswVertifaAsyGet, and only code 200 sends CurityDepositGet. A code-200 deposit result calls
 * the static securityCallBack with a page address built from goods_id and the user id, closes the
 * dialog and finishes the screen. Callers set that callback through StartActivity; it is cleared
 * once the activity finishes.
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.conn.BondPriceGet;
import com.lc.dxalg.conn.CurityDepositGet;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.utils.EditUtills;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SecurityDepositActivity extends BaseActivity implements KeyboardDialog.OnPasswordInputFinish, View.OnClickListener {

    @BoundView(R.id.bzj_tv_price)
    private TextView price;
    @BoundView(isClick = true, value = R.id.bzj_bottom_price)
    private TextView bottomprice;

    private BondPriceGet.Info currentInfo;
    private KeyboardDialog myDialog;
    private String goods_id;
    /**
     * Loads the price data for the goods_id given in the intent; its reply fills currentInfo,
     * which the pay button needs.
     */
    private BondPriceGet memberMyListAsyGet = new BondPriceGet(new AsyCallBack<BondPriceGet.Info>() {
        @Override
        public void onSuccess(String toast, int page, BondPriceGet.Info info) throws Exception {
            currentInfo = info;
            price.setText(MoneyUtils.setMoneySyt(info.price + "元"));
            bottomprice.setText("余额支付" + info.price + "元");
        }

        @Override
        public void onEnd(String toast, int page) throws Exception {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_security_deposit);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("缴纳保证金");
        // When SetPswCallBack is invoked, currentInfo.pay_pass becomes "1", and the next
        // KeyboardDialog is built with that value.
        setAppCallBack(new SetPswCallBack());
        memberMyListAsyGet.goods_id = getIntent().getStringExtra("goods_id");
        memberMyListAsyGet.execute(this);
    }

    /**
     * Dialog cancel and dismiss need no action here.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void inputFinish(String passwords) {

        // A new verification request is built for each finished password entry.
        PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
            @Override
            public void onSuccess(String toast, int type, Object o, PayPswVertifaAsyGet.Info info) throws Exception {
                UtilToast.show(toast);
                // Any code other than 200 clears the typed password and leaves the dialog open for
                // another try.
                if (info.code == 200) {

                    CurityDepositGet curityDepositGet = new CurityDepositGet(new AsyCallBack<CurityDepositGet.Info>() {
                        @Override
                        public void onSuccess(String toast, int type, Object o, CurityDepositGet.Info securityDeposit) throws Exception {
                            // The server message is shown whether or not the deposit succeeded.
                            UtilToast.show(securityDeposit.message);
                            if (securityDeposit.code == 200) {
                                // Checked because the static callback may be null if the screen
                                // was opened without one or it was cleared.
                                if (securityCallBack != null) {
                                    securityCallBack.onSecurity("https://www.auction.example/index.php/interfaces/auction/spot.html?id=" + getIntent().getStringExtra("goods_id") + "&user_id=" + BaseApplication.BasePreferences.readUid());
                                }
                                myDialog.dismiss();
                                BaseApplication.INSTANCE.finishActivity(SecurityDepositActivity.this);
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            UtilToast.show("请检查网络连接");
                        }
                    });
                    // goods_id is read from the intent again rather than from the price request.
                    curityDepositGet.goods_id = getIntent().getStringExtra("goods_id");
                    curityDepositGet.price = "1";
                    curityDepositGet.execute(SecurityDepositActivity.this);
                } else {
                    myDialog.clearPassWord();
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                UtilToast.show("请检查您的网络连接");
            }
        });
        payPswVertifaAsyGet.pay_pass = passwords;
        payPswVertifaAsyGet.execute(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bzj_bottom_price:
                // currentInfo is null until the price reply arrives, so earlier taps do nothing.
                if (currentInfo != null) {
                    // Both strings are compared as doubles: balance "50.00" and price "100" give
                    // 50 < 100, so a top-up prompt appears and no dialog opens.
                    if (Double.parseDouble(currentInfo.balance) < Double.parseDouble(currentInfo.price)) {
                        UtilToast.show("余额不足，请充值");
                        return;
                    }
                    myDialog = new KeyboardDialog(this, currentInfo.pay_pass, "3");
                    myDialog.setOnFinishInput(this);
                    EditUtills.setDialog(myDialog, this);
                    myDialog.show();
                }
                break;
            default:
                break;
        }

    }

    public class SetPswCallBack implements AppCallBack {
        public void setPswComplete() {
            currentInfo.pay_pass = "1";
        }
    }

    /**
     * Static so the value set in StartActivity reaches the new activity instance; it is shared by
     * every instance of this screen.
     */
    public static SecurityCallBack securityCallBack;

    @Override
    protected void onDestroy() {
        // Cleared only when the activity is truly finishing, so a destroy caused by a
        // configuration change keeps it.
        if (isFinishing()) {
            securityCallBack = null;
        }
        super.onDestroy();
    }

    public interface SecurityCallBack {
        void onSecurity(String url);
    }

    /**
     * The callback is stored before the activity starts, so it is in place when a deposit
     * succeeds.
     */
    public static void StartActivity(Context context, String goods_id, SecurityCallBack securityCallBack1) {
        securityCallBack = securityCallBack1;
        context.startActivity(new Intent(context, SecurityDepositActivity.class).putExtra("goods_id", goods_id));
    }
}
