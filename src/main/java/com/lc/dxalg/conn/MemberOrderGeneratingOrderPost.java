/*
 * Submits the order-generation form with an encrypted request and returns the new order number on
 * code 200, or null otherwise with the message in TOAST.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

@HttpInlet("member_order/generating_order")
@HttpSecret(all = false)
public class MemberOrderGeneratingOrderPost extends BaseAsyPostForm<String> {
    public MemberOrderGeneratingOrderPost(AsyCallBack<String> back) {
        super(back);
        // Replaces SECRET_REQUEST after the base constructor has run, giving this request a DESede
        // cipher in CBC mode with PKCS7 padding.
        this.SECRET_REQUEST = new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "75395182", "DESede/CBC/PKCS7Padding");
    }

    public String Keys;

    @Override
    protected String parser(JSONObject json) throws Exception {
        TOAST = json.optString("message");
        int code = json.optInt("code");
        if (code == 200) {
            return json.optString("order_number");
        }
        return null;
    }
}
