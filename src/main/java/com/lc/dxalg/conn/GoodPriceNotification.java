/*
 * Sends a price-reduction notice request for one good; user_id is read from stored preferences
 * when the object is built, and good_id and act are set by the caller.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/price_reduction")
public class GoodPriceNotification extends BaseAsyGet<GoodPriceNotification.Info> {
    public String user_id= BaseApplication.BasePreferences.readUid();
    public String good_id;
    public String act;

    public GoodPriceNotification(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        // The message goes into both Info and the inherited TOAST field.
        TOAST = info.message = t.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;
    }
}
