/*
 * Asks the server to cancel an order identified by order_number and shop_id, and reduces the reply
 * to a plain success marker.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member_order/order_cancel")
public class MemberOrderOrderCancelGet extends BaseAsyPostForm {

    public MemberOrderOrderCancelGet(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    public String order_number;
    public String shop_id;

    @Override
    protected Object parser(JSONObject jb) throws Exception {
        // Keeps the server message whatever the code, then yields "" for code 200 and null
        // otherwise, so callers test for non-null to detect success.
        TOAST = jb.optString("message");
        return jb.optInt("code") == 200 ? "" : null;
    }
}
