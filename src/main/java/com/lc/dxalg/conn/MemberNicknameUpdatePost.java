/*
 * Posts a new nickname for the stored uid; parser puts the message in TOAST and returns the data
 * string on code 200, otherwise null.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/nickname_update")
public class MemberNicknameUpdatePost extends BaseAsyPost<String> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String nickname;

    public MemberNicknameUpdatePost(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject json) throws Exception {
        TOAST=json.optString("message");
        int code=json.optInt("code");
        // Any code other than 200 yields null, which is how the caller tells a failed update from
        // success.
        if (code==200){
            return json.optString("data");
        }
        return null;
    }
}
