/*
 * Fetches a page of product/index results and maps the whole JSON reply onto RootsListModel with
 * Gson, so keys match fields by name and absent keys leave defaults.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.RootsListModel;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("product/index")
public class GoodsRootsListGet extends BaseAsyGet<RootsListModel> {
    public int page=1;
    public GoodsRootsListGet(AsyCallBack<RootsListModel> back) {
        super(back);
    }

    @Override
    protected RootsListModel parser(JSONObject t) throws Exception {
        Gson gson=new Gson();
        RootsListModel model=gson.fromJson(t.toString(),RootsListModel.class);
        return model;
    }
}
