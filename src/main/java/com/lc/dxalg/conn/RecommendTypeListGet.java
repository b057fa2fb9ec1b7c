/*
 * Requests recommended goods for the caller-set goods_type and maps the whole JSON reply onto
 * RecommendTypeResult with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.RecommendTypeResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/goods_recommend")
public class RecommendTypeListGet extends BaseAsyGet<RecommendTypeResult> {
    public RecommendTypeListGet(AsyCallBack<RecommendTypeResult> back) {
        super(back);
    }

    public String goods_type;

    @Override
    protected RecommendTypeResult parser(JSONObject content) throws Exception {
        // The full reply is converted, not just a data section, using a new Gson for each call.
        return new Gson().fromJson(content.toString(),RecommendTypeResult.class);
    }
}
