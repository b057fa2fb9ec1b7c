/*
 * Holds the fields for an integral conversion request and parses the reply into its code and
 * message. user_id is read from stored preferences when the object is created, and every other
 * field starts as an empty string.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_conversion")
public class IntegralConversionAsyPost extends BaseAsyPost<IntegralConversionAsyPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String name = "";
    public String phone = "";
    public String area_info = "";
    public String address = "";
    public String goods_id = "";
    public String title = "";
    public String number = "";
    public String picUrl = "";

    public IntegralConversionAsyPost(AsyCallBack<Info> callBack) {
        super(callBack);
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // An Info is returned for any code, so the caller must check code itself; the message is
        // also copied to TOAST.
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        TOAST = info.message;
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
