/*
 * Requests a verification code for a phone number, with phone and type set by the caller.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取短信验证码
 */
@HttpInlet("member/get_code")
public class MemberGetCodePost extends BaseAsyPost<MemberGetCodePost.Info> {

    public String phone;
    public String type;

    public MemberGetCodePost(AsyCallBack<MemberGetCodePost.Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        // parserData copies phone and code from the object it receives into Info as strings, so a
        // missing key gives an empty string.
        Info info = new Info();
        info.phone = jsonObject.optString("phone");
        info.code = jsonObject.optString("code");
        return info;
    }


    public class Info {
        public String phone;
        public String code;
    }
}
