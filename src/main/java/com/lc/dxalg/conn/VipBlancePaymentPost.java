/*
 * Posts a balance payment for a member card order as a form and maps the whole reply onto
 * BaseModel with Gson. The constructor sets up DESede encryption for the request.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpSecret;
import com.zcx.helper.secret.SecretAESDESede;

import org.json.JSONObject;

//支付余额，会员接口
@HttpInlet("member_order/payment_order_member_card")
@HttpSecret(all = false)
public class VipBlancePaymentPost extends BaseAsyPostForm<BaseModel> {
    public VipBlancePaymentPost(AsyCallBack<BaseModel> back) {
        super(back);
        // This assignment runs after super(back), so this cipher, in CBC mode with PKCS7 padding,
        // is the one in place once construction ends.
        SECRET_REQUEST = new SecretAESDESede("YOUR_DESEDE_KEY_24_CHARS", "YOUR_IV_", "DESede/CBC/PKCS7Padding");
    }
    public String Keys;
    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        // The reply is serialised back to a string so Gson can bind it to BaseModel by field name.
        return new Gson().fromJson(t.toString(),BaseModel.class);
    }

}
