/*
 * Sends a request to member_withdraw/createNumber and reduces the reply to an Info holding the
 * numeric code and the data string.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_withdraw/createNumber")
public class RechargeAsyPost extends BaseAsyPost<RechargeAsyPost.Info> {
    public RechargeAsyPost(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject content) throws Exception {
        Info info = new Info();
        info.code = content.optInt("code");
        // The message goes only to the inherited TOAST field; Info.message is never filled.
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
