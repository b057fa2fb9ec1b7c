// Stand-in for the unavailable WeChat Pay module: no WeChat client or payment service can be reached,
// so pay() sends nothing and answers through the app's pay result screen (<package>.wxapi.WXPayEntryActivity)
// with ERR_COMM, as a failed payment. It never reports a payment as made.
package com.module.weixin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public abstract class WXPay {

    private static final String EXTRA_ERR_CODE = "wxpay_err_code";
    private static final String EXTRA_ERR_STR = "wxpay_err_str";

    private final Context context;

    public WXPay(Context context) {
        this.context = context;
    }

    protected abstract String notifyUrl();

    protected abstract String spbillCreateIp();

    protected abstract String appId();

    protected abstract String mchId();

    protected abstract String apiKey();

    /** body, attach, out_trade_no and total_fee in cents, as a unified order would take them. */
    public void pay(String body, String attach, String outTradeNo, String totalFee) {
        Log.w("WXPay", "WeChat Pay is not available; order " + outTradeNo + " is not paid");
        Intent intent = new Intent()
                .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM)
                .putExtra(EXTRA_ERR_STR, "WeChat Pay is not available")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Delivers the answer of pay() to the handler: always unpaid, whatever code an intent carries. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
