/*
 * Defines a GET request on the claim-all-coupons path. parser reduces the reply to its code and
 * message, returns them in CouponGetCouponGet.Info, and also stores the message in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.INLET_COUPON_GET_ALL_COUPON)
public class CouponAllGet extends BaseAsyGet {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String coupon_id;

    public CouponAllGet(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * The return type is CouponGetCouponGet.Info, not this class's own Info, so both coupon
     * requests share one result shape.
     */
    @Override
    protected CouponGetCouponGet.Info parser(JSONObject jsonObject) throws Exception {
        CouponGetCouponGet.Info info = new CouponGetCouponGet.Info();
        // optInt gives 0 when "code" is absent, and optString gives "" when "message" is absent.
        info.code = jsonObject.optInt("code");
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    public static class Info{
        //{"code":1,"message":"领取成功"}
        public int code;
        public String message;
    }
}
