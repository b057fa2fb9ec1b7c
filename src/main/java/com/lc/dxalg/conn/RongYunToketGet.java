/*
 * Requests a chat token for the caller-set user_id, username and portraitUri, and returns an Info
 * with the reply code, plus token and userId when the code is 200.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * description: 获取融云 聊天室  token
 */

@HttpFinish(true)
@HttpInlet("Chat/getToken")
public class RongYunToketGet extends BaseAsyGet<RongYunToketGet.Info>{

    public RongYunToketGet(AsyCallBack<RongYunToketGet.Info> back) {
        super(back);
    }

    public String user_id;
    public String username;
    public String portraitUri;

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        // Any code other than 200 leaves token and userId null, so callers must check code before
        // using them.
        if (info.code == 200) {
            info.token = jsonObject.optString("token");
            info.userId = jsonObject.optString("userId");
        }
        return info;
    }

    public static class Info {
        public int code;
        public String token;
        public String userId;
    }
}
