/*
 * Sends an order payment request with the Keys parameter and maps the whole reply onto a BaseModel
 * with Gson. The constructor sets up a triple-DES request cipher, and the @HttpSecret(all = false)
 * setting goes with it.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

@HttpSecret(all = false)
@HttpInlet(value = "member_order/payment_order")
public class MemberOrderPaymentOrderPost extends BaseAsyPostForm<BaseModel> {

    public MemberOrderPaymentOrderPost(AsyCallBack asyCallBack) {
        super(asyCallBack);
        //密钥，偏移量，密钥算法
        SECRET_REQUEST = new SecretAESDESede("DESEDE_KEY_PLACEHOLDER__", "IV_HOLDR", "DESede/CBC/PKCS7Padding");
    }

    public String Keys;

    @Override
    protected BaseModel parser(JSONObject root) throws Exception {
        TOAST=root.optString("message");
        // Gson maps the full reply, code and message included, not only a data part; TOAST takes
        // the message first.
        return new Gson().fromJson(root.toString(),BaseModel.class);
    }
}
