/*
 * Declares a POST request whose path comes from Conn.COPY_COUPON_INFO through @HttpInlet. Its
 * public fields hold the coupon token and user id, and parser maps the entire response object onto
 * CopyCouponResult with Gson before handing it to the callback.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.CopyCouponResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet(Conn.COPY_COUPON_INFO)
public class CopyCouponInfoPost extends BaseAsyPost<CopyCouponResult> {

    public String coupon_token;

    /**
     * The field initializer runs on construction. A request built before a login or user switch
     * keeps the uid stored at that moment.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public CopyCouponInfoPost(AsyCallBack<CopyCouponResult> callback) {
        super(callback);
    }

    @Override
    protected CopyCouponResult parser(JSONObject jsonObject) {
        // Re-serialises the JSONObject to text for Gson. Keys missing from the JSON leave
        // CopyCouponResult fields at their defaults, and type mismatches make Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(jsonObject.toString(), CopyCouponResult.class);
    }

}
