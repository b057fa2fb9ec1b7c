/*
 * Lets the user pay a shop after scanning: the shop_id from the intent loads the shop's name and
 * logo for display. The user types an amount and picks the wx or the zfb row; the two checks act
 * as one choice. The pay button rejects an empty amount and then calls ScanPayRechargePost. That
 * response string is passed to the chosen pay action, together with a subject built from the app
 * name and the passback text "offline|uid|shop_id". Both Alipay outcomes toast and close the
 * screen.
 */
package com.lc.dxalg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.conn.ScanPayRechargePost;
import com.lc.dxalg.conn.ShopViewPost;
import com.lc.dxalg.view.ChoseCheck;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class ScanQRPayActivity extends BaseActivity implements View.OnClickListener {
    protected RoundedImageView shopAvatar;
    protected TextView shopName;
    protected TextView titleName;
    protected EditText priceEdit;
    protected ChoseCheck wxCheck;
    protected LinearLayout wxLayout;
    protected ChoseCheck zfbCheck;
    protected LinearLayout zfbLayout;
    protected ImageView payBtn;
    /**
     * Replaced in onCreate by the intent extra, then reused by the header request and both payment
     * paths.
     */
    String shop_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr_pay);
        initView();
        setTitleName("付款");
        shop_id = getIntent().getStringExtra("shop_id");
        new ShopViewPost(shop_id, new AsyCallBack<ShopViewPost.ShopViewBean>() {
            @Override
            public void onSuccess(String toast, int type, ShopViewPost.ShopViewBean shopViewBean) throws Exception {
                super.onSuccess(toast, type, shopViewBean);
                // The shop title sits two data levels deep in the response and is shown after the
                // "店铺名称: " label.
                shopName.setText("店铺名称: " + shopViewBean.getData().getData().getTitle());
                GlideLoader.getInstance().get(shopViewBean.getData().getData().getLogo(), shopAvatar);
            }
        }).execute(this);
    }

    private void initView() {
        shopAvatar = (RoundedImageView) findViewById(R.id.shop_avatar);
        shopName = (TextView) findViewById(R.id.shop_name);
        titleName = (TextView) findViewById(R.id.title_name);
        priceEdit = (EditText) findViewById(R.id.price_edit);
        wxCheck = (ChoseCheck) findViewById(R.id.wx_check);
        wxLayout = (LinearLayout) findViewById(R.id.wx_layout);
        wxLayout.setOnClickListener(this);
        zfbCheck = (ChoseCheck) findViewById(R.id.zfb_check);
        zfbLayout = (LinearLayout) findViewById(R.id.zfb_layout);
        zfbLayout.setOnClickListener(this);
        payBtn = (ImageView) findViewById(R.id.pay_btn);
        payBtn.setOnClickListener(this);
    }


    private void aliPay() {
        // Built before the recharge request and declared final so the anonymous callback below can
        // call pay on it; both its success and end handlers close the activity after a toast.
        final ALiPayAction aLiPayAction = new ALiPayAction(this, "https://pay.example/index.php/interfaces/alipay/offline") {
            @Override
            protected void onSuccess() {
                UtilToast.show("支付成功");
                ScanQRPayActivity.this.finish();
            }

            @Override
            protected void onEnd() {
                UtilToast.show("支付失败");
                ScanQRPayActivity.this.finish();
            }
        };
        // The server string s returned here is handed to the Alipay action as its third argument.
        new ScanPayRechargePost(shop_id, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                // Unlike the wx path, the amount goes through exactly as typed, without trimming
                // or conversion; e.g. "12.5" is sent as "12.5".
                aLiPayAction.pay(getResources().getString(R.string.app_name) + "付款",
                        "offline|" + BaseApplication.BasePreferences.readUid() + "|" + shop_id, s, priceEdit.getText().toString());

            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        }).execute(this);
    }

    private void wxPay() {
        new ScanPayRechargePost(shop_id, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String s) throws Exception {
                super.onSuccess(toast, type, s);
                // The amount is sent in cents as an integer string, e.g. "12.5" becomes 1250,
                // rounded to the nearest cent. Float.valueOf throws if the text is
                // not a number.
                BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name) + "付款",
                        "offline|" + BaseApplication.BasePreferences.readUid() + "|" + shop_id, s,
                        Math.round(Float.valueOf(priceEdit.getText().toString().trim()) * 100f) + "");
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        }).execute(this);
    }

    @Override
    public void onClick(View v) {
        // Selecting one row unchecks the other, so at most one payment method is checked after any
        // click.
        if (v.getId() == R.id.wx_layout) {
            wxCheck.setCheck(true);
            zfbCheck.setCheck(false);
        } else if (v.getId() == R.id.zfb_layout) {
            wxCheck.setCheck(false);
            zfbCheck.setCheck(true);
        } else if (v.getId() == R.id.pay_btn) {
            // The amount is trimmed first, so input of only spaces counts as empty and shows the
            // prompt.
            if (priceEdit.getText().toString().trim().equals("")) {
                UtilToast.show("请输入付款金额");
            } else {
                // zfb is tested first; if neither row has been checked, the tap does nothing.
                if (zfbCheck.isCheck()) {
                    aliPay();
                } else if (wxCheck.isCheck()) {
                    wxPay();
                }
            }
        }
    }
}
