/*
 * Sends a confirmation for the order in order_number on behalf of the stored user, and reduces the
 * reply to a success marker.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member_order/order_confirm")
public class MemberOrderOrderConfirmGet extends BaseAsyPostForm {

    public MemberOrderOrderConfirmGet(AsyCallBack asyCallBack) {
        super(asyCallBack);
    }

    public String order_number;
    /**
     * Read once when the request object is built, so a user id that changes afterwards is only
     * sent if this field is reassigned.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();


    @Override
    protected Object parser(JSONObject jb) throws Exception {
        TOAST = jb.optString("message");
        // Yields "" only for code 200 and null for any other code; the message is kept in TOAST
        // either way.
        return jb.optInt("code") == 200 ? "" : null;
    }
}
