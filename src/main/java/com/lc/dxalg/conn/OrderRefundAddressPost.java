/*
 * Sends a GET to member_order/order_view for the current user and binds the whole reply onto
 * BaseModel with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_order/order_view")
public class OrderRefundAddressPost extends BaseAsyGet<BaseModel> {
    public OrderRefundAddressPost(AsyCallBack<BaseModel> back) {
        super(back);
    }
    /**
     * Taken from stored preferences when the object is built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseModel parser(JSONObject object) throws Exception {
        // The reply is turned back into text so that Gson can bind it to BaseModel by field name.
        Gson gson = new Gson();
        return gson.fromJson(object.toString(), BaseModel.class);
    }
}
