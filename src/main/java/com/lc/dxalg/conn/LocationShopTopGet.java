/*
 * Fetches the top section of a shop page for the current user and the given shop_id. Gson maps the
 * whole response onto LocationTitleEntity, after the message is copied into TOAST.
 */
package com.lc.dxalg.conn;

import com.google.gson.Gson;
import com.lc.dxalg.BaseApplication;
import com.lc.dxalg.entity.LocationTitleEntity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/top_find")
public class LocationShopTopGet extends BaseAsyGet<LocationTitleEntity> {

    public LocationShopTopGet(AsyCallBack<LocationTitleEntity> back) {
        super(back);
    }

    /**
     * Captured when the object is constructed, so it keeps the uid that was stored at that moment.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id = "";

    /**
     * Gson matches JSON keys to the entity's field names, and keys with no matching field are
     * ignored.
     */
    @Override
    protected LocationTitleEntity parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        return new Gson().fromJson(jsonObject.toString(), LocationTitleEntity.class);
    }

}
