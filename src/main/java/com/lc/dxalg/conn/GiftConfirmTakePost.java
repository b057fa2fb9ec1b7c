/*
 * Confirms a membership card order by its order number for the stored user, and returns the whole
 * reply bound to BaseModel.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.BaseModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 确认领取
 */

@HttpFinish(true)
@HttpInlet("member_ship_card/order_confirm")
public class GiftConfirmTakePost extends BaseAsyPost<BaseModel> {

    /**
     * user_id: 用户id ,
     * order_number: 会员卡订单编号
     */

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    public GiftConfirmTakePost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) {
        Gson gson = new Gson();
        // The reply is turned back into text for Gson; the method declares no checked exception,
        // so a malformed reply surfaces as Gson's unchecked exception.
        return gson.fromJson(jsonObject.toString(), BaseModel.class);
    }
}
