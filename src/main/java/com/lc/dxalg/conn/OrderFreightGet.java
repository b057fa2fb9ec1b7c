/*
 * POSTs a freight query for one shop, goods item and freight option, with an optional coupon, and
 * maps the whole reply onto SingleOrderFreightModel with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.SingleOrderFreightModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/charge_freight_new")
@HttpFiltration({})
public class OrderFreightGet extends BaseAsyPost<SingleOrderFreightModel> {
    public OrderFreightGet(AsyCallBack<SingleOrderFreightModel> back) {
        super(back);
    }
    // An empty string by default, so a request built without a coupon still carries a non-null
    // coupon_id.
    public String coupon_id = "";
    public String freight_id;
    public String shop_id;
    public String goods_id;
    @Override
    protected SingleOrderFreightModel parser(JSONObject object) throws Exception {

        // The full reply, not only a data part, is turned back into text and bound by Gson field
        // names.
        Gson gson = new Gson();
        SingleOrderFreightModel entity = gson.fromJson(object.toString(), SingleOrderFreightModel.class);

        return entity;
    }
}
