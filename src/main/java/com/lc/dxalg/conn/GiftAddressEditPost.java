/*
 * Posts a changed address for a membership card order for the stored user, and binds the whole
 * reply to BaseModel with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 编辑地址
 */

@HttpInlet("member_ship_card/edit_address")
public class GiftAddressEditPost extends BaseAsyPost<BaseModel> {


    /**
     * user_id: 用户id ,
     * address_id: 地址id
     */

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String address_id;
    public String card_order_id;

    public GiftAddressEditPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        // A new Gson is made on each call; it binds by field name, so reply keys with no BaseModel
        // field are dropped.
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), BaseModel.class);
    }
}
