/*
 * Sends a form POST to set_shop/personals with the user's shop title, type and phone plus front
 * and back operator images, and answers with an Info that holds the reply code and message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("set_shop/personals")
@HttpProgress
public class Personalshop_ShopsPost extends BaseAsyPostForm<Personalshop_ShopsPost.Info> {

    public Personalshop_ShopsPost(AsyCallBack<Info> back) {
        super(back);
    }
    /**
     * Filled from saved preferences at construction.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int type;
    public String title;
    public long phone;
    public File operator_file_front;
    public File operator_file_after;

    @Override
    protected Info parser(JSONObject object) throws Exception {
        // Reads code and message regardless of outcome. A missing code becomes 0 and a missing
        // message becomes an empty string.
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
