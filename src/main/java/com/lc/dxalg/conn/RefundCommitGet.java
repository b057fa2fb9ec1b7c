/*
 * Built on BaseAsyPost despite its name; it carries a refund's id, tracking and tracking_number,
 * and returns only the reply's code and message.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/order_refund_number")
public class RefundCommitGet extends BaseAsyPost<RefundCommitGet.Info> {
    public String id;
    public String tracking;
    public String tracking_number;

    public RefundCommitGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        RefundCommitGet.Info info = new RefundCommitGet.Info();
        info.code = jsonObject.optInt("code");
        // The chained assignment puts the same message into both Info.message and the inherited
        // TOAST field.
        TOAST = info.message = jsonObject.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
