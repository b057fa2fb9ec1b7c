/*
 * Sends a token and openid to the we_chat/obtain endpoint and reads a different part of the reply
 * for each result code. Code 200 yields the account's user_id and phone, and code 403 yields
 * profile fields such as nickname and unionid.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.Serializable;

import org.json.JSONObject;

@HttpInlet("we_chat/obtain")
public class WeChatLoginGet extends BaseAsyGet<WeChatLoginGet.Info> {

    public String token;
    public String openid;

    public WeChatLoginGet(AsyCallBack<Info> back) {
        super(back);
    }

    @Override
    protected Info parser(JSONObject t) throws Exception {
        Info info = new Info();
        info.code = t.optInt("code");
        // On 200 the values sit under data, while on 403 they are read from the top level. Any
        // other code returns Info with only code set.
        if(info.code == 200){
            info.user_id =  t.optJSONObject("data").optString("user_id");
            info.phone =  t.optJSONObject("data").optString("phone");
        }else if (info.code == 403){
            info.sex =  t.optString("sex");
            info.headimgurl =  t.optString("headimgurl");
            info.nickname =  t.optString("nickname");
            info.unionid =  t.optString("unionid");
        }
        return info;
    }

    public static class Info implements Serializable {
        public int code;
        /**
         * message is never filled by parser; which of the other fields hold values depends on
         * code.
         */
        public String message,nickname,sex,headimgurl,unionid,phone,user_id;
    }
}
