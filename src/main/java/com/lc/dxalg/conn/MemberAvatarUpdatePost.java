/*
 * Uploads a new avatar file for the current user as a form post with progress reporting. It
 * returns the reply's data string on code 200, or null otherwise.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

/**
 * 用户修改头像
 * member/avatar_update
 */
@HttpInlet("member/avatar_update")
@HttpProgress
public class MemberAvatarUpdatePost extends BaseAsyPostForm<String> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Holds the image file to upload, not a URL string.
     */
    public File picUrl;

    public MemberAvatarUpdatePost(AsyCallBack<String> back) {
        super(back);
    }

    @Override
    protected String parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        // The message is kept in TOAST whatever the code is.
        if (jsonObject.optInt("code") == 200) {
            return jsonObject.optString("data")+"";
        } else {
            return null;
        }

    }


}
