/*
 * Fetches the stored user's address record and returns it as an OrderConsigneeItem. parser puts
 * the message into TOAST and returns null for any code other than 200.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.recycler.item.OrderConsigneeItem;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_address/obtain")
public class MemberAddressObtainGet extends BaseAsyGet<OrderConsigneeItem> {

    public MemberAddressObtainGet(AsyCallBack<OrderConsigneeItem> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected OrderConsigneeItem parser(JSONObject jsonObject) throws Exception {
        OrderConsigneeItem item = null;
        TOAST = jsonObject.optString("message");
        // With code 200 the item is always created. If "data" is missing, it comes back with every
        // field unset, so callers cannot tell a missing address from a null result without
        // checking its fields.
        if (jsonObject.optInt("code") == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            item = new OrderConsigneeItem();
            if (data != null) {
                item.id = data.optString("id");
                item.name = data.optString("name");
                item.phone = data.optString("phone");
                item.address = data.optString("address");
                item.area_info = data.optString("area_info");
            }
        }
        return item;
    }

}
