/**
 * Stand-in for the unavailable Alipay SDK payment entry (com.alipay.sdk.app.PayTask). No payment
 * service can be reached: every payment answers as cancelled by the user (resultStatus "6001"),
 * never as paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * The payment result map of the Alipay SDK: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
