/*
 * Defines a GET request that claims one coupon, identified by coupon_id for the stored user.
 * parser copies the reply's code and message into Info and also stores the message in TOAST.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.INLET_COUPON_GET_COUPON)
public class CouponGetCouponGet extends BaseAsyGet {

    public String user_id = BaseApplication.BasePreferences.readUid();

    public String coupon_id;

    public CouponGetCouponGet(AsyCallBack callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        // A chained assignment: the same message string goes to both info.message and TOAST. A
        // missing key yields "".
        info.message = TOAST = jsonObject.optString("message");
        return info;
    }

    /**
     * CouponAllGet returns this class as well, so changing its fields affects both requests.
     */
    public static class Info{
        //{"code":1,"message":"领取成功"}
        public int code;
        public String message;
    }
}
