/*
 * Posts a form to auction/payment for the given order number with the stored uid, and reports only
 * success or failure.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auction/payment")
public class MemberOrderAutionPost extends BaseAsyPostForm {

    public MemberOrderAutionPost(AsyCallBack back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    @Override
    protected Object parser(JSONObject json) throws Exception {
        TOAST=json.optString("message");
        int code=json.optInt("code");
        if (code==200){
            // On code 200 the empty string is returned as a non-null success marker; any other
            // code returns null, with the message left in TOAST.
            return "";
        }
        return null;
    }
}
