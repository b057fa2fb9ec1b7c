/*
 * Fetches one refund request's details for the stored user and order_number, and copies each reply
 * field as it stands into a flat Info object. Every field is text except number, which is read as
 * an integer.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "member_order/order_refund_view")
public class MemberOrderOrderRefundViewGet extends BaseAsyGet<MemberOrderOrderRefundViewGet.Info> {

    public MemberOrderOrderRefundViewGet(AsyCallBack<MemberOrderOrderRefundViewGet.Info> asyCallBack) {
        super(asyCallBack);
    }

    /**
     * Read from stored preferences once, when the request object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    @Override
    protected MemberOrderOrderRefundViewGet.Info parserData(JSONObject jb) {
        Info info = new Info();
        info.id = jb.optString("id");
        info.order_number = jb.optString("order_number");
        info.type = jb.optString("type");
        info.status = jb.optString("status");
        info.amount = jb.optString("amount");
        info.cause = jb.optString("cause");
        info.explain = jb.optString("explain");
        info.create_time = jb.optString("create_time");
        info.price = jb.optString("price");
        info.refund_time = jb.optString("refund_time");
        info.shop_title = jb.optString("shop_title");
        // Read from the same object as the other fields; nothing is assigned to TOAST here.
        info.message = jb.optString("message");
        info.order_status = jb.optString("order_status");
        info.thumb_img = "" + jb.optString("thumb_img");
        info.tracking = jb.optString("tracking");
        info.tracking_number = jb.optString("tracking_number");
        // optInt gives 0 when number is missing or not numeric.
        info.number = jb.optInt("number");
        info.shop_refund_address = jb.optString("shop_refund_address");
        info.shop_tel = jb.optString("shop_tel");
        return info;
    }

    /**
     * Non-static inner class, so each Info keeps a reference to the request that created it.
     */
    public class Info {
        public String id, order_number, type, status, amount, cause, explain, create_time, price, refund_time,
                shop_title, message, order_status, thumb_img, tracking_number;
        /**
         * These defaults are replaced in parserData by optString, which gives "" for a missing key
         * anyway.
         */
        public String shop_refund_address = "", shop_tel = "";
        public String tracking;
        public int number;
    }
}
