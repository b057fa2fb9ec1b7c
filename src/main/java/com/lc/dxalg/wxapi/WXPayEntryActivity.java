/*
 * Receives the WeChat Pay result and routes the app according to which checkout screen started the
 * payment. onCreate and onNewIntent hand each incoming intent to the shared WXPayAction, which
 * calls back into onResp. onResp shows a result toast and uses checkActivity to classify the
 * current activity as order, auction item, top-up or VIP checkout. It then notifies callbacks
 * registered in BaseApplication, opens the matching result screen and closes the checkout
 * activities. Finally it removes the order-adapter callback and finishes this activity.
 */
package com.lc.dxalg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.activity.ConfirmAuctionOrderActivity;
import com.lc.dxalg.activity.ConfirmMoreShopOrderActivity;
import com.lc.dxalg.activity.ConfirmOrderActivity;
import com.lc.dxalg.activity.MyAuctionOrderActivity;
import com.lc.dxalg.activity.MyOrderActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.RechargeActivity;
import com.lc.dxalg.activity.RechargeSuccessActivity;
import com.lc.dxalg.activity.ShouYinActivity;
import com.lc.dxalg.activity.ShouYinActivity2;
import com.lc.dxalg.activity.ShouYinVipActivity;
import com.lc.dxalg.activity.VipPaySuccessActivity;
import com.lc.dxalg.adapter.MyOrderAdapter;
import com.lc.dxalg.fragment.CarFragment;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.WXPayAction.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls consistent with the result now
        // being handled.
        setIntent(intent);
        BaseApplication.WXPayAction.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {
    }

    // 发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        Http.getInstance().dismiss();
        Log.e("conResp", resp.errCode + "----errCode-----");
        // Only success, user cancel and general error get specific handling; any other code skips
        // to the shared cleanup after the switch.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                UtilToast.show("支付成功");
                // Each branch breaks out once it has handled its screen; a code of 4 (no known
                // checkout screen on top) reaches the final break with only the toast shown.
                if (checkActivity() == 0) {//订单
                    try {
                        // Each callback lookup sits in its own try block, so a lookup, cast or
                        // call that throws is swallowed and the following steps still run.
                        MyOrderAdapter.MyOrderWXCallBack adapterCallBack =
                                (MyOrderAdapter.MyOrderWXCallBack) BaseApplication.INSTANCE
                                        .getAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
                        adapterCallBack.onSucceed();
                    } catch (Exception e) {
                    }
                    try {
                        CarFragment.CarCallBack callBack =
                                (CarFragment.CarCallBack) BaseApplication.INSTANCE
                                        .getAppCallBack(CarFragment.class);
                        callBack.onRefresh(BaseApplication.BasePreferences.readUid());
                    } catch (Exception e) {
                    }
                    try {
                        BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                        BaseApplication.INSTANCE.finishActivity(ConfirmMoreShopOrderActivity.class);
                    } catch (Exception e) {
                    }
                    // Type "1" opens the order list after a successful payment, while the cancel
                    // path below passes "0".
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("type", "1"));
                    BaseApplication.INSTANCE.finishActivity(ConfirmOrderActivity.class);
                    BaseApplication.INSTANCE.finishActivity(ConfirmMoreShopOrderActivity.class);
                    BaseApplication.INSTANCE.finishActivity(ShouYinActivity.class);
                    break;
                }
                if (checkActivity() == 1) {//拍品
                    try {
                        CarFragment.CarCallBack callBack =
                                (CarFragment.CarCallBack) BaseApplication.INSTANCE
                                        .getAppCallBack(CarFragment.class);
                        callBack.onRefresh(BaseApplication.BasePreferences.readUid());
                    } catch (Exception e) {
                    }
                    try {
                        MyAuctionOrderActivity.CallBakc callBakc =
                                (MyAuctionOrderActivity.CallBakc) BaseApplication.INSTANCE
                                        .getAppCallBack(MyAuctionOrderActivity.class);
                        // The auction-order screen's callback receives "0" to refresh its data
                        // after the item is paid.
                        callBakc.onDateChange("0");
                    } catch (Exception e) {
                    }
                    BaseApplication.INSTANCE.finishActivity(ShouYinActivity2.class);
                    BaseApplication.INSTANCE.finishActivity(ConfirmAuctionOrderActivity.class);
                    break;
                }
                if (checkActivity() == 2) {//充值
                    startActivity(new Intent(this, RechargeSuccessActivity.class));
                    break;
                }
                if (checkActivity() == 3) {//Vip充值
                    // The amount comes from a static field on the VIP checkout screen, so that
                    // screen must have set it before payment started.
                    startActivity(new Intent(this, VipPaySuccessActivity.class).putExtra("price",
                            ShouYinVipActivity.goods_price));
                    BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                UtilToast.show("支付取消");
                // The top activity is read before ShouYinActivity is finished.
                if (checkActivity() == 0) {//订单
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("type", "0"));
                }
                BaseApplication.INSTANCE.finishActivity(ShouYinActivity.class);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                UtilToast.show("支付失败");
                BaseApplication.INSTANCE.finishActivity(ShouYinActivity.class);
                break;
        }
        // The adapter callback is removed after every response, whatever its code, so it must be
        // registered again before the next order payment.
        BaseApplication.INSTANCE.removeAppCallBack(MyOrderAdapter.MyOrderWXCallBack.class);
        finish();
    }

    /**
     * 判断支付结果的回跳页面
     */
    private int checkActivity() {
        // Identifies the screen by comparing class string forms; for example, a current
        // ShouYinActivity2 gives 1, and any unlisted class gives 4. The result depends on the
        // activity currently on top, so callers read it before finishing any screen.
        String activity = BaseApplication.INSTANCE.currentActivity().getClass().toString();
        if (activity.equals(ShouYinActivity.class.toString())) {//订单
            return 0;
        } else if (activity.equals(ShouYinActivity2.class.toString())) {//拍品
            return 1;
        } else if (activity.equals(RechargeActivity.class.toString())) {//充值
            return 2;
        }else if (activity.equals(ShouYinVipActivity.class.toString())) {//VIP支付
            return 3;
        } else {
            return 4;
        }
    }
}
