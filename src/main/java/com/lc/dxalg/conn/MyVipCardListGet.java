/*
 * Requests the member's VIP card list. Gson maps the full response onto VipCardResult, so field
 * names there must match the JSON keys.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.VipCardResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的VIP卡列表
 */
@HttpInlet("member_ship_card/index")
public class MyVipCardListGet extends BaseAsyGet<VipCardResult> {
    public String user_id;

    public MyVipCardListGet(AsyCallBack<VipCardResult> callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected VipCardResult parser(JSONObject response) throws Exception {
        return new Gson().fromJson(response.toString(), VipCardResult.class);
    }

}
