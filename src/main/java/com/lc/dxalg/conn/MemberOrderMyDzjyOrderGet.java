/*
 * Posts a form to da_zong/generating_order with the stored uid and encrypted request settings, and
 * returns the order number on code 200 or null otherwise with the message in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

@HttpInlet("da_zong/generating_order")
@HttpSecret(all = false)
public class MemberOrderMyDzjyOrderGet extends BaseAsyPostForm<String> {

    public MemberOrderMyDzjyOrderGet(AsyCallBack back) {
        super(back);
        // Set after super(back) has run, so this DESede, CBC-mode, PKCS7-padded cipher is the
        // value SECRET_REQUEST holds for this request.
        SECRET_REQUEST = new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "75395182", "DESede/CBC/PKCS7Padding");
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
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
