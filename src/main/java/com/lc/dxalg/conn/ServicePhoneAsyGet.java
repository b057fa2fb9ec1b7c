/*
 * Fetches the value at config/service_phone through BaseAsyPost and returns the reply code plus
 * that value as the data string.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("config/service_phone")
public class ServicePhoneAsyGet extends BaseAsyPost<ServicePhoneAsyGet.Info> {
    public ServicePhoneAsyGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject content) throws Exception {
        Info info = new Info();
        info.code = content.optInt("code");
        // The message goes to TOAST only, so Info.message stays null. data is read with optString,
        // which turns a non-string value into text.
        TOAST = content.optString("message");
        info.data = content.optString("data");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
        public String data;
    }
}
