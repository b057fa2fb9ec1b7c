/*
 * Posts a payment password change for the stored user, with the current value in pay_pass and the
 * new one in new_pass. The result carries only the reply code, and the message goes to TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/update_payment_code")
public class UpdatePayPswAsyPost extends BaseAsyPost<UpdatePayPswAsyPost.Info> {

    /**
     * The uid is read once, at construction, from BaseApplication.BasePreferences.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String pay_pass = "";
    public String new_pass = "";

    public UpdatePayPswAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        // Callers decide success from code alone, because Info.message stays null.
        info.code = t.optInt("code");
        this.TOAST = t.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;
    }
}
