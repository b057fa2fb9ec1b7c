/*
 * Fetches licence images and details from config/liences_view and maps the whole response into a
 * CompanyInfoResult.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.CompanyInfoResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 证照信息
 */
@HttpFinish(true)
@HttpInlet("config/liences_view")
public class CompanyInfoImgGet extends BaseAsyGet<CompanyInfoResult> {

    public CompanyInfoImgGet(AsyCallBack<CompanyInfoResult> back) {
        super(back);
    }

    /**
     * Gson matches JSON keys to CompanyInfoResult fields by name; a malformed payload throws out
     * of this method.
     */
    @Override
    protected CompanyInfoResult parser(JSONObject jsonRoot) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(jsonRoot.toString(), CompanyInfoResult.class);
    }
}
