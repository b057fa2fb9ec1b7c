/*
 * Confirms receipt of a points-mall order at integral_goods/confirm_order. Unlike the other
 * confirmations, it extends BaseAsyPost and carries the stored user id alongside an id the caller
 * sets.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 积分商城确认收货
 */
@HttpInlet("integral_goods/confirm_order")
public class ConfirmReceiptGet extends BaseAsyPost<ConfirmReceiptGet.Info> {
    public ConfirmReceiptGet(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Captured from preferences once per instance; id starts null until the caller assigns it.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    @Override
    protected Info parser(JSONObject jsonRoot) throws Exception {
        Info info = new Info();
        info.code = jsonRoot.optInt("code");
        info.message = TOAST = jsonRoot.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
