/*
 * Asks shop/createQrcode for a shop's QR code and returns the code, the message and, on success,
 * the data string. user_id comes from stored preferences at construction, and shop_id is set by
 * the caller before sending.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/createQrcode")
public class ShopQrGet extends BaseAsyGet<ShopQrGet.Info> {


    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public ShopQrGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        // data stays null unless the code is 200.
        if (info.code == 200) {
            info.data = jsonObject.optString("data") + "";
        }

        return info;
    }

    public static class Info {

        public String message;
        public int code;
        public String data;

    }
}
