/*
 * Loads trading news by mapping the whole JSON reply onto DaZongNewsResult with Gson.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.DaZongNewsResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("da_zong/trading_news")
public class DaZongNewsGet extends BaseAsyGet<DaZongNewsResult> {
    public DaZongNewsGet(AsyCallBack<DaZongNewsResult> back) {
        super(back);
    }

    @Override
    protected DaZongNewsResult parser(JSONObject jsonObject) throws Exception {
        // The object is turned back into text for Gson, which binds by field name and ignores keys
        // with no matching field.
        return new Gson().fromJson(jsonObject.toString(), DaZongNewsResult.class);
    }
}
