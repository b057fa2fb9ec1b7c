/*
 * Asks the server whether an app update exists and wraps the reply's code and message in Info.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/check_update")
public class UpdateVersionGet extends BaseAsyGet<UpdateVersionGet.Info>{

    public String versions;


    public UpdateVersionGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) {
        Info info = new Info();
        info.code = t.optInt("code");
        info.message = t.optString("message");
        // url is read only for codes 200 and 401. For example, a reply with code 500 returns Info
        // with data still null.
        if((info.code == 200)||(info.code == 401)) {
            info.data = t.optString("url");
        }
        return info;
    }

    public static class Info {
        public int code;
        public String message;
        /**
         * This holds the url string from the reply, not a nested object.
         */
        public String data;
    }

}
