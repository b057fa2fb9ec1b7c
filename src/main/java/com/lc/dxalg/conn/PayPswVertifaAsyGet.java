/*
 * POSTs the current user's payment password to member/payment_code and reports the reply code in
 * an Info.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/payment_code")
public class PayPswVertifaAsyGet extends BaseAsyPost<PayPswVertifaAsyGet.Info> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Holds an empty string until the caller supplies the entered password.
     */
    public String pay_pass = "";
    public PayPswVertifaAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject object) throws Exception {

        Info info = new Info();
        info.code = object.optInt("code");
        // The message is routed to TOAST. Code is read with optInt, giving 0 when absent, and the
        // caller decides from it.
        TOAST = object.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;
    }
}
