/*
 * POSTs a new payment password for the current user and returns an Info carrying the reply code.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/create_payment_code")
public class PayPswCreateAsyPost extends BaseAsyPost<PayPswCreateAsyPost.Info> {
    public PayPswCreateAsyPost(AsyCallBack<Info> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * An empty string by default, so the field is never null if no password is set.
     */
    public String pay_pass = "";

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // The message goes to the inherited TOAST field, and only code is copied into Info, as 0
        // when absent.
        TOAST = object.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;
    }

}
