/*
 * Sends the login request to member/login and turns the response data into an Info holding the
 * user's id, avatar and username.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFinish;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/login")
@HttpFinish(value = true)
public class MemberLoginPost extends BaseAsyPost<MemberLoginPost.Info> {

    public MemberLoginPost(AsyCallBack<Info> back) {
        super(back);
    }

    public String username;
    public String password;

    @Override
    protected Info parserData(JSONObject json) {
        Info info = new Info();
        // optString gives "" for a missing key, so absent fields come back as empty strings rather
        // than null.
        info.user_id = json.optString("user_id");
        info.avatar = json.optString("avatar");
        info.username = json.optString("username");
        return info;
    }

    public class Info {
        public String user_id;
        public String avatar;
        public String username;
    }
}
