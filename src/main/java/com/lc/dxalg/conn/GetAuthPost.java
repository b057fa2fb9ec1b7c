/*
 * Requests an auth token with the user's id, mobile, name and location, and hands back the token
 * string on a 200 code or null otherwise.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/getAuth")
public class GetAuthPost extends BaseAsyPost2<String> {

    public String ip = "1";
    public String id;
    public String mobile;
    public String username;

    public String lon = "";
    public String lat = "";

    public GetAuthPost(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject json) {
        // The reply's text is read from the msg key rather than message, and it reaches TOAST
        // whatever the code.
        TOAST = json.optString("msg");
        if (json.optInt("code") == 200) {
            // 1.成功
            return json.optString("token");
        }

        return null;
    }
}
