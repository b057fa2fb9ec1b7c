/*
 * Sends the shop_id given to the constructor to "scanning/recharge" through the base GET request
 * class. parser keeps the message in TOAST and returns the "data" string only when code is 200,
 * otherwise null.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("scanning/recharge")
public class ScanPayRechargePost extends BaseAsyGet<String> {
    public String shop_id;

    public ScanPayRechargePost(String shop_id,AsyCallBack<String> back) {
        super(back);
        this.shop_id=shop_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            // optString gives an empty string when "data" is absent, so a code-200 reply without
            // data returns "" rather than null.
            return jsonObject.optString("data");
        }
        return null;
    }
}
