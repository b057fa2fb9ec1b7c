/*
 * Requests the shop list for one category from "government/shop_list", sending type_id. The reply
 * is parsed into the same GOVIndexBean type the index request uses. parser keeps the message in
 * TOAST and returns the Gson-mapped bean only for code 200, else null.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.GOVIndexBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("government/shop_list")
public class GOVShopListPost extends BaseAsyPost<GOVIndexBean> {
    public String type_id;

    public GOVShopListPost(AsyCallBack<GOVIndexBean> back) {
        super(back);
    }

    @Override
    protected GOVIndexBean parser(JSONObject jsonObject) {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), GOVIndexBean.class);
        }
        return null;
    }
}
