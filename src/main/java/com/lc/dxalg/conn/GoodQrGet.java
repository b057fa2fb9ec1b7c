/*
 * Requests a QR code for one good, with user_id read from stored preferences at construction and
 * goods_id set by the caller. The parser fills data only when code is 200, so for any other code
 * data stays null and only code and message are set.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_goods/createQrcode")
@HttpFinish(true)
public class GoodQrGet extends BaseAsyGet<GoodQrGet.Info> {
    public String user_id=BaseApplication.BasePreferences.readUid();
    public String goods_id;

    public GoodQrGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        info.message = t.optString("message");
        if (info.code==200){
            info.data=t.optString("data")+"";
        }
        return info;
    }

    public static class Info{
        public int code;
        public String message;
        public String data;
    }
}
