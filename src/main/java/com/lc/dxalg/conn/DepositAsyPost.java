/*
 * Submits a brokerage withdrawal as a form post whose request cipher is set up in the constructor,
 * and returns the reply code.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

@HttpInlet("member_brokerage/withdraw")
@HttpSecret(all = false)
public class DepositAsyPost extends BaseAsyPostForm<DepositAsyPost.Info> {

    public DepositAsyPost(AsyCallBack<Info> back) {
        super(back);
        // Assigned after super(back), so it overrides any request cipher set during base
        // construction; the cipher is Triple DES in CBC mode with PKCS7 padding.
        SECRET_REQUEST = new SecretAESDESede("KEY_PLACEHOLDER_24_BYTES", "IV_PLACE", "DESede/CBC/PKCS7Padding");
    }

    public String Keys;

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // The message goes to TOAST, and Info carries the code that callers check for success.
        TOAST = object.optString("message");

        return info;
    }

    public static class Info {

        public int code;
        public String message;
    }
}
