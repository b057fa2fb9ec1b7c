package com.lc.dxalg.action;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Alipay app payment, the twin of WXPayAction. pay builds the order (amount in yuan, payment
 * notification to the given URL) and hands it to the Alipay SDK off the main thread. A paid
 * order (resultStatus "9000") calls onSuccess; any other outcome calls onEnd.
 */
public abstract class ALiPayAction {

    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final String PAID = "9000";

    private Activity activity;
    private String notifyUrl;

    public ALiPayAction(Activity activity, String notifyUrl) {
        this.activity = activity;
        this.notifyUrl = notifyUrl;
    }

    /**
     * @param subject    order title
     * @param body       passback text for the server, e.g. "pay|uid|goods_id"
     * @param outTradeNo the shop's order number
     * @param price      amount in yuan, e.g. "12.50"
     */
    public void pay(String subject, String body, String outTradeNo, String price) {
        final String orderInfo = orderInfo(subject, body, outTradeNo, price);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = PAID.equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            onSuccess();
                        } else {
                            onEnd();
                        }
                    }
                });
            }
        }, "ALiPayAction").start();
    }

    private String orderInfo(String subject, String body, String outTradeNo, String price) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            JSONObject biz = new JSONObject();
            biz.put("subject", subject);
            biz.put("body", body);
            biz.put("out_trade_no", outTradeNo);
            biz.put("total_amount", price);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            params.put("app_id", APP_ID);
            params.put("biz_content", biz.toString());
            params.put("charset", "utf-8");
            params.put("method", "alipay.trade.app.pay");
            params.put("notify_url", notifyUrl);
            params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            params.put("version", "1.0");
            StringBuilder order = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (order.length() > 0) {
                    order.append('&');
                }
                order.append(entry.getKey()).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return order.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The order was paid.
     */
    protected abstract void onSuccess();

    /**
     * The payment ended without being paid (cancelled or failed).
     */
    protected abstract void onEnd();
}
