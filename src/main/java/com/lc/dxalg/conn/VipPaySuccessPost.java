/*
 * Sends the stored user's id to the pay_success endpoint and maps the full reply onto
 * VipSuccessResult with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.VipSuccessResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_ship_card/pay_success")
public class VipPaySuccessPost extends BaseAsyGet<VipSuccessResult> {
    /**
     * The uid is captured when this object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public VipPaySuccessPost(AsyCallBack<VipSuccessResult> back) {
        super(back);
    }

    @Override
    protected VipSuccessResult parser(JSONObject t) throws Exception {
        // Fields are bound by name, so the reply's key names must match VipSuccessResult.
        return new Gson().fromJson(t.toString(),VipSuccessResult.class);
    }
}
