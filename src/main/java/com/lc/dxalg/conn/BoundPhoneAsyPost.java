/*
 * Sends a POST to We_chat/obtain_zhuce with WeChat profile fields, a phone number and a password.
 * It returns the response code and, on 200, the user_id from data. Its own parser replaces
 * BaseAsyPost's, so parserData is not used.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("We_chat/obtain_zhuce")
public class BoundPhoneAsyPost extends BaseAsyPost<BoundPhoneAsyPost.Info> {
	
	public String sex;//性别
	public String nickname;//昵称
	public String headimgurl;//头像
	public String unionid;//微信号
	
	public String tel;//电话
	public String password;//密码
    public BoundPhoneAsyPost(AsyCallBack<BoundPhoneAsyPost.Info> back) {
        super(back);
    }

    @Override
    protected BoundPhoneAsyPost.Info parser(org.json.JSONObject json) throws Exception {
        Info info = new Info();
        info.code = json.optInt("code");
        // user_id is read only for code 200, so callers must check code before using it.
        if (info.code == 200) {
            JSONObject data = json.optJSONObject("data");
            info.user_id = data.optString("user_id");
        }
        // TOAST receives the server message for every code.
        TOAST = json.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String user_id;
        public String message;
    }
}
