/*
 * Requests index data from "government/index", with page starting at 1. parser runs the base class
 * parser first and then keeps the message in TOAST. It maps the full response to GOVIndexBean with
 * Gson only for code 200 and returns null otherwise.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.GOVIndexBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("government/index")
public class GOVIndexPost extends BaseAsyPost<GOVIndexBean> {
    public int page = 1;

    public GOVIndexPost(AsyCallBack<GOVIndexBean> back) {
        super(back);
    }

    @Override
    protected GOVIndexBean parser(JSONObject jsonObject) throws Exception {
        // The base parser's return value is ignored. Anything it throws passes out of this method,
        // which declares throws Exception.
        super.parser(jsonObject);
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), GOVIndexBean.class);
        }
        return null;
    }
}
