/*
 * Fetches a page of location stores and hands the whole JSON response to Gson, which maps it onto
 * LocationStoreResult. TOAST is not set and no code is checked here.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.entity.LocationStoreResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("location/index")
public class LocationStoreGet extends BaseAsyGet<LocationStoreResult> {
    public LocationStoreGet(AsyCallBack<LocationStoreResult> back) {
        super(back);
    }

    /**
     * Starts at 1; the caller raises it to load later pages.
     */
    public int page = 1;

    @Override
    protected LocationStoreResult parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), LocationStoreResult.class);
    }
}
