/*
 * Requests the member's gift packages. Gson maps the whole response JSON onto MyGiftResult.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.MyGiftResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的礼包
 */
@HttpInlet("member_ship_card/my_gift")
public class MyGiftListGet extends BaseAsyPost<MyGiftResult>{
    public String user_id;
    public String status;
    public int page;

    public MyGiftListGet(AsyCallBack<MyGiftResult> callback) {
        super(callback);
        this.user_id = BaseApplication.BasePreferences.readUid();
        // Defaults to status "1" and the first page. A caller must change these fields before
        // sending to get other results.
        this.status = "1";
        this.page = 1;
    }


    @Override
    protected MyGiftResult parser(JSONObject response) throws Exception {
        return new Gson().fromJson(response.toString(), MyGiftResult.class);
    }
}
