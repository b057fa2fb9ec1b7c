/*
 * Sends a form POST to set_shop/underline with the current user's shop title, type and phone and
 * five File fields, and answers with an Info that holds the reply code and message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("set_shop/underline")
@HttpProgress
public class Off_ShopsPost extends BaseAsyPostForm<Off_ShopsPost.Info> {

    public Off_ShopsPost(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * Filled from saved preferences when the object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int type;
    public String title;
    public long phone;
    public File picUrl;
    public File shop_file_after;
    public File shop_file_front;
    public File faren_file_after;
    public File business_licence;

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Copies code and message whatever the outcome, so the caller must test code. A missing
        // code becomes 0 and a missing message becomes an empty string.
        Info info = new Info();
        info.code = object.optInt("code");
        info.message = object.optString("message");
        return info;
    }

    public static class Info{
        public int code;
        public String message;
    }
}
