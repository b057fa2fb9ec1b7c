/*
 * Runs the checkout step of an order. The user picks WeChat, Alipay or balance payment, then taps
 * the bottom bar to pay the amount passed in as the "price" extra. If the intent carries "Keys",
 * the order does not exist yet, so each payment first sends memberOrderGeneratingOrderPost and the
 * actual payment starts in its success callback with the returned order number; otherwise the
 * given order_number is paid directly. Balance payment first checks a password typed into a
 * KeyboardDialog through PayPswVertifaAsyGet, then memberOrderPaymentOrderPost submits the order
 * as JSON. onClick reads state set by onAsyLayoutInit (comeType, price, balance, passType) and by
 * earlier row taps (payType).
 */
package com.lc.dxalg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.R;
import com.lc.dxalg.action.ALiPayAction;
import com.lc.dxalg.conn.MemberOrderGeneratingOrderPost;
import com.lc.dxalg.conn.MemberOrderPaymentOrderPost;
import com.lc.dxalg.conn.PayPswVertifaAsyGet;
import com.lc.dxalg.dialog.KeyboardDialog;
import com.lc.dxalg.entity.BaseModel;
import com.lc.dxalg.entity.MemberOrderPayKeys;
import com.lc.dxalg.fragment.CarFragment;
import com.lc.dxalg.fragment.MyFragment;
import com.lc.dxalg.view.MoneyUtils;
import com.zcx.helper.app.AppCallBack;
import com.zcx.helper.bound.BoundView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

/**
 * 收银台
 *
 */
public class ShouYinActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;

    /**
     * Doubles as the pay button; its text is rewritten to name the selected method and amount each
     * time a row is chosen.
     */
    @BoundView(value = R.id.syt_bottom_price, isClick = true)
    private TextView bottomPrice;

    /**
     * Each of the three payment rows is clickable and shows its selection state through the icon
     * swapped by setType.
     */
    @BoundView(value = R.id.syt_ll_wx,isClick = true)
    private LinearLayout wx;

    @BoundView(value = R.id.syt_ll_zfb,isClick = true)
    private LinearLayout zf;

    @BoundView(value = R.id.syt_ll_ye,isClick = true)
    private LinearLayout ye;

    public String price;
    public String order_number;
    public String goods_id;
    /**
     * Starts at 0, matching the WeChat wording set on the bottom bar in onAsyLayoutInit, so paying
     * without touching a row uses WeChat.
     */
    public int payType=0;//0 微信，1 支付宝，2 余额
    /**
     * "0" when the order still has to be created from Keys, "1" when an existing order number was
     * passed; onClick branches on it for every payment method.
     */
    public String comeType="0";//来自哪个页面

    public String balance;//余额
    /**
     * Set to "1" by CallBack.setPswComplete, so once a password is set the next balance payment
     * opens the keyboard instead of redirecting.
     */
    public String passType;//0为未设置密码

    /**
     * Serializes MemberOrderPayKeys into the Keys string of the payment request.
     */
    private Gson gson=new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shouyintai);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        setAppCallBack(new CallBack());

        Intent intent=getIntent();

        // The presence of the "Keys" extra alone picks the path; the keys are stored on the
        // order-creating request now and sent only when the user pays.
        if (intent.getStringExtra("Keys")!=null){ //从确认订单界面跳过来
            comeType="0";
            memberOrderGeneratingOrderPost.Keys=getIntent().getStringExtra("Keys");
            goods_id=intent.getStringExtra("goods_id");
        }else {                                   //从我的订单界面跳过来
            comeType="1";
            goods_id=intent.getStringExtra("goods_id");
            order_number=intent.getStringExtra("order_number");
        }

        // Kept as a yuan string and parsed again where needed: as a float for the balance check
        // and as a double for the WeChat amount.
        price=getIntent().getStringExtra("price");
        topPrice.setText(MoneyUtils.setMoneySyt(price+"元"));
        bottomPrice.setText("微信支付"+price+"元");

        balance=intent.getStringExtra("balance");
        passType=intent.getStringExtra("passType");

        Log.e("onAsyLayoutInit: ", price+"；"+balance+"；"+passType);
    }

    @Override
    public void onClick(View v) {
        // Row taps only change the selection; the order is created or paid only on the bottom bar
        // tap.
        switch (v.getId()){
            case R.id.syt_ll_wx:
                setType(zf,false);
                setType(ye,false);
                setType(wx,true);
                bottomPrice.setText("微信支付"+price+"元");
                payType=0;
                break;

            case R.id.syt_ll_zfb:
                setType(wx,false);
                setType(zf,true);
                setType(ye,false);
                bottomPrice.setText("支付宝支付"+price+"元");
                payType=1;
                break;

            case R.id.syt_ll_ye:
                // Compares as floats. For example, price "30" against balance "25.5" shows the
                // insufficient-balance toast and keeps the previous selection and payType. A null
                // or non-numeric price or balance makes Float.valueOf throw.
                if (Float.valueOf(price)>Float.valueOf(balance)){
                    UtilToast.show("您的余额不足");
                }else {
                    setType(wx,false);
                    setType(zf,false);
                    setType(ye,true);
                    bottomPrice.setText("余额支付"+price+"元");
                    payType=2;
                }
                break;


            // Dispatches on the selected method and then on comeType; for comeType "0" the WeChat
            // and Alipay branches only create the order and pay in the creation callback.
            case R.id.syt_bottom_price:
                switch (payType){
                    case 0:
                        UtilToast.show("微信支付");
                        switch (comeType){
                            case "0":
                                memberOrderGeneratingOrderPost.execute(this,false,payType);
                                break;
                            case "1":
                                // Existing order: pays by WeChat directly. The amount is converted
                                // from yuan to a whole number of fen, rounded up: "12.345" becomes
                                // 1234.5 and then 1235, and "19.9" becomes 1990.
                                BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name)+"支付",
                                        "pay|"+BaseApplication.BasePreferences.readUid()+"|"+goods_id,
                                        order_number,
                                        ""+BigDecimal.valueOf(Double.valueOf(price)).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue());
                                break;
                        }
                        break;

                    case 1:
                        UtilToast.show("支付宝支付");
                        switch (comeType){
                            case "0":
                                memberOrderGeneratingOrderPost.execute(this,false,payType);
                                break;

                            case "1":
                                try {
                                    // Alipay takes price unchanged as the yuan string, unlike
                                    // WeChat, which gets the fen integer. On success the order
                                    // list screen is told through its registered callback, any
                                    // exception from that lookup or cast is ignored, and this
                                    // screen closes.
                                    new ALiPayAction(this, "https://www.pay-notify.example/index.php/interfaces/Alipay/notifyurl") {
                                        @Override
                                        protected void onSuccess() {
                                            UtilToast.show("支付成功");
                                            try {
                                                ((MyOrderActivity.CallBakc)ShouYinActivity.this.getAppCallBack(MyOrderActivity.class)).onPay();
                                            }catch (Exception e){

                                            }
                                            ShouYinActivity.this.finish();
                                        }

                                        @Override
                                        protected void onEnd() {
                                            Http.getInstance().dismiss();
                                        }
                                    }.pay(getResources().getString(R.string.app_name)+"支付", "pay|"+ BaseApplication.BasePreferences.readUid()+"|"+goods_id,order_number, price);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;

                    case 2:
                        // "0" means no password is set; the user is sent to ForgetPswActivity with
                        // type 0 and this screen stays open for a retry.
                        if (passType.equals("0")){
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(this,ForgetPswActivity.class).putExtra("type",0));
                        }else {
                            switch (comeType){
                                case "0":
                                    // New-order path: the order is created only after the password
                                    // check. A correct password creates it with payType 2, whose
                                    // success callback then pays from balance. A wrong one still
                                    // creates it with type 3, which opens the pending-orders list
                                    // and closes this screen.
                                    keyboardDialog=new KeyboardDialog(context,passType,comeType);
                                    keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {

                                        private PayPswVertifaAsyGet payPswVertifaAsyGet=new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                            @Override
                                            public void onSuccess(String toast, int sql_type, PayPswVertifaAsyGet.Info info) throws Exception {
                                                if (info.code==200){
                                                    UtilToast.show("支付密码正确");
                                                    memberOrderGeneratingOrderPost.execute(ShouYinActivity.this,true,payType);
                                                    keyboardDialog.dismiss();
                                                }else {
                                                    UtilToast.show("支付密码错误");
                                                    memberOrderGeneratingOrderPost.execute(ShouYinActivity.this,true,3);
                                                    keyboardDialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onEnd(String toast, int sql_type) throws Exception {

                                            }
                                        });


                                        @Override
                                        public void inputFinish(String inputText) {
                                            payPswVertifaAsyGet.pay_pass=inputText;
                                            payPswVertifaAsyGet.execute(context,true);
                                        }

                                        @Override
                                        public void cancel() {
                                            UtilToast.show("取消支付");
                                            dismiss();
                                        }

                                        @Override
                                        public void dismiss() {

                                        }
                                    }).show();
                                    break;

                                case "1":
                                    // Existing-order path: a correct password builds
                                    // MemberOrderPayKeys from the stored uid, order number and
                                    // goods id and posts the payment. A wrong one clears the typed
                                    // digits so the user can retry in the same dialog.
                                    keyboardDialog=new KeyboardDialog(context,passType,comeType);
                                    keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {

                                        private PayPswVertifaAsyGet payPswVertifaAsyGet=new PayPswVertifaAsyGet(new AsyCallBack<PayPswVertifaAsyGet.Info>() {
                                            @Override
                                            public void onSuccess(String toast, int sql_type, PayPswVertifaAsyGet.Info info) throws Exception {
                                                if (info.code==200){
                                                    UtilToast.show("支付密码正确");
                                                    try {
                                                        MemberOrderPayKeys memberOrderPayKeys=new MemberOrderPayKeys();
                                                        memberOrderPayKeys.user_id=BaseApplication.BasePreferences.readUid();
                                                        memberOrderPayKeys.order_number=order_number;
                                                        memberOrderPayKeys.goods_id=goods_id;

                                                        memberOrderPaymentOrderPost.Keys=gson.toJson(memberOrderPayKeys);
                                                        memberOrderPaymentOrderPost.execute(context);
                                                        keyboardDialog.dismiss();
                                                    }catch (Exception e){

                                                    }
                                                }else {
                                                    UtilToast.show("支付密码错误");
                                                    keyboardDialog.clearPassWord();
                                                }
                                            }

                                            @Override
                                            public void onEnd(String toast, int sql_type) throws Exception {
                                                // Clears the entry once the check finishes, whatever
                                                // its result.
                                                keyboardDialog.clearPassWord();
                                            }
                                        });

                                        @Override
                                        public void inputFinish(String inputText) {
                                            payPswVertifaAsyGet.pay_pass=inputText;
                                            payPswVertifaAsyGet.execute(context);
                                        }

                                        @Override
                                        public void cancel() {
                                            UtilToast.show("取消支付");
                                        }

                                        @Override
                                        public void dismiss() {

                                        }
                                    }).show();

                                    break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Assumes the third child (index 2) of each payment row is an ImageView; otherwise the cast
     * throws. Only the icon changes, so callers must deselect the other rows themselves, as
     * onClick does.
     */
    public void setType(LinearLayout linearLayout,boolean isSelected){
        ((ImageView)linearLayout.getChildAt(2)).setImageResource(isSelected?R.mipmap.syt_choose:R.mipmap.syt_nochoose);
    }

    /**
     * Created when the activity is constructed, before onAsyLayoutInit stores Keys on it. Its
     * success callback switches on sql_type with the same values onClick passes as the last
     * argument of execute: 0 WeChat, 1 Alipay, 2 balance, 3 wrong password.
     */
    private MemberOrderGeneratingOrderPost memberOrderGeneratingOrderPost=new MemberOrderGeneratingOrderPost(new AsyCallBack<String>() {
        @Override
        public void onStart(int what) throws Exception {
            Http.getInstance().show(context);
        }

        @Override
        public void onSuccess(String toast, int sql_type, String order_number) throws Exception {
            // Stores the new order number on the activity; the parameter shadows the field, hence
            // the explicit qualifier.
            ShouYinActivity.this.order_number=order_number;

            switch (sql_type){
                case 0://微信支付
                    // Same yuan-to-fen conversion as the existing-order WeChat path, now using the
                    // freshly created order number.
                    BaseApplication.WXPayAction.pay(getResources().getString(R.string.app_name)+"支付",
                            "pay|"+BaseApplication.BasePreferences.readUid()+"|"+goods_id,
                            order_number,
                            ""+BigDecimal.valueOf(Double.valueOf(price)).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue());
                    break;

                case 1://支付宝支付
                    try {
                        Log.e("onSuccess: ", "支付");
                        // onSuccess opens the order list with type "1"; onEnd closes both
                        // confirm-order screens, hides the progress dialog and finishes this
                        // screen.
                        new ALiPayAction(ShouYinActivity.this, "https://www.pay-notify.example/index.php/interfaces/Alipay/notifyurl") {
                            @Override
                            protected void onSuccess() {
                                ShouYinActivity.this.startActivity(new Intent(ShouYinActivity.this.context,MyOrderActivity.class).putExtra("type","1"));
                            }

                            @Override
                            protected void onEnd() {
                                BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                                BaseApplication.INSTANCE.finishActivity(ConfirmMoreShopOrderActivity.class);
                                Http.getInstance().dismiss();
                                ShouYinActivity.this.finish();
                            }
                        }.pay(getResources().getString(R.string.app_name)+"支付", "pay|"+ BaseApplication.BasePreferences.readUid()+"|"+goods_id,order_number, price);

                        Log.e("onSuccess: ", "支付");
                    } catch (Exception e) {

                    }
                    break;

                // Chains straight into the payment request; that request's own callbacks then pick
                // the order list tab and close the screens.
                case 2://余额支付
                    MemberOrderPayKeys memberOrderPayKeys=new MemberOrderPayKeys();
                    memberOrderPayKeys.goods_id=ShouYinActivity.this.goods_id;
                    memberOrderPayKeys.order_number=order_number;
                    memberOrderPayKeys.user_id=BaseApplication.BasePreferences.readUid();

                    memberOrderPaymentOrderPost.Keys=gson.toJson(memberOrderPayKeys);
                    memberOrderPaymentOrderPost.execute(context);
                    break;

                // Reached only when the password was wrong in the new-order flow: the order now
                // exists unpaid, so the pending tab "0" is opened.
                case 3://支付密码错误，订单待支付
                    startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","0"));
                    finish();
                    break;
            }

            // After any successful creation, refreshes the cart and the "my" page through their
            // app callbacks. Exceptions from the lookup or cast are ignored, so a missing callback
            // does not break the payment flow.
            try {
                ((CarFragment.CarCallBack)getAppCallBack(CarFragment.class)).onRefresh(BaseApplication.BasePreferences.readUid());
            }catch (Exception e){

            }
            try {
                ((MyFragment.CallBakc)BaseApplication.INSTANCE.getAppCallBack(MyFragment.class)).onMyCollectionGoods();
            }catch (Exception e){

            }
        }

        @Override
        public void onFail(String error_msg, int what) throws Exception {
            Http.getInstance().dismiss();
            UtilToast.show(error_msg);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            Http.getInstance().dismiss();
        }
    });

    /**
     * Registered in onAsyLayoutInit so other screens can reach this one; setPswComplete only
     * updates passType and does not start a payment.
     */
    public class CallBack implements AppCallBack{
        /**
         * 支付密码设置完成
         */
        public void setPswComplete(){
            passType="1";
        }

    }

    /**
     * Shared by both balance-payment branches; the verification callbacks dismiss or clear
     * whichever dialog was opened last.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Sends the balance payment built from MemberOrderPayKeys. Code 200 opens the order list with
     * type "1", and any other code opens it with type "0".
     */
    private MemberOrderPaymentOrderPost memberOrderPaymentOrderPost=new MemberOrderPaymentOrderPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int sql_type, BaseModel baseModel) throws Exception {
            if (baseModel.code==200){
                startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","1"));
            }else {
                startActivity(new Intent(context,MyOrderActivity.class).putExtra("type","0"));
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Shows the server message, then closes both confirm-order screens and this one.
            UtilToast.show(toast);
            BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
            BaseApplication.INSTANCE.finishActivity(ConfirmMoreShopOrderActivity.class);
            finish();
        }
    });


    /**
     * Opens the new-order path: Keys is present, so onAsyLayoutInit sets comeType "0". No goods_id
     * or order_number is passed; the order number arrives later from the creation response.
     */
    public static void StartActivity(Context context,String Keys,String price,String balance,String passType){
        context.startActivity(new Intent(context,ShouYinActivity.class)
                .putExtra("Keys",Keys)
                .putExtra("price",price)
                .putExtra("balance",balance)
                .putExtra("passType",passType));
    }

    /**
     * Opens the existing-order path with no Keys extra, so comeType becomes "1" and the given
     * order_number and goods_id are paid directly.
     */
    public static void StartActivity(Context context,String order_number,String goods_id,String price,String balance,String passType){
        context.startActivity(new Intent(context,ShouYinActivity.class)
                .putExtra("order_number",order_number)
                .putExtra("goods_id",goods_id)
                .putExtra("price",price)
                .putExtra("balance",balance)
                .putExtra("passType",passType));
    }
}
