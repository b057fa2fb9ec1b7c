/*
 * Sends a POST to member_withdraw/binding with WeChat profile fields and the stored username as
 * phone. The result holds only the response code; the server message goes to TOAST rather than
 * into Info.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

@HttpInlet("member_withdraw/binding")
public class BoundWeChatPost extends BaseAsyPost<BoundWeChatPost.Info> {
	
	public String sex;//性别
	public String nickname;//昵称
	public String headimgurl;//头像
	public String unionid;//微信号
	
    /**
     * Read from preferences when the request object is built.
     */
    public String phone = BaseApplication.BasePreferences.readUsername();
    public BoundWeChatPost(AsyCallBack<BoundWeChatPost.Info> back) {
        super(back);
    }

    @Override
    protected BoundWeChatPost.Info parser(org.json.JSONObject json) throws Exception {
        Info info = new Info();
        // Every response yields an Info, so callers decide success from code.
        info.code = json.optInt("code");
        TOAST = json.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
