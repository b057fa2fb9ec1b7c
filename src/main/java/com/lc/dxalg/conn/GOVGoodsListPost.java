/*
 * Requests one page of a shop's goods from "government/goods_list", sending the public shop_id and
 * page fields. page starts at 1. parser stores the response message in TOAST. Only on code 200
 * does it map the whole response to GOVGoodsListBean with Gson; any other code gives null.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.GOVGoodsListBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("government/goods_list")
public class GOVGoodsListPost extends BaseAsyPost<GOVGoodsListBean> {
    public String shop_id;
    public int page = 1;

    public GOVGoodsListPost(AsyCallBack<GOVGoodsListBean> back) {
        super(back);
    }

    @Override
    protected GOVGoodsListBean parser(JSONObject jsonObject) {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            return new Gson().fromJson(jsonObject.toString(), GOVGoodsListBean.class);
        }
        return null;
    }
}
