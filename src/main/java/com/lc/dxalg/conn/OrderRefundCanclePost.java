/*
 * POSTs a request to cancel a refund on one order of the current user and binds the reply onto
 * BaseModel with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/cancel_refund_apply")
public class OrderRefundCanclePost extends BaseAsyPost<BaseModel> {
    public OrderRefundCanclePost(AsyCallBack<BaseModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Identifies the order. It stays null until the caller sets it.
     */
    public String order_number;
    @Override
    protected BaseModel parser(JSONObject object) throws Exception {
        // A new Gson is created on each parse, and it binds the whole reply object rather than
        // only a data field.
        Gson gson = new Gson();
        return gson.fromJson(object.toString(),BaseModel.class);
    }
}
