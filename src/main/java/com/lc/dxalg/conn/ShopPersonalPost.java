/*
 * Submits a shop's personal details, including two image files, as a form post to
 * set_shop/personal and returns the server's code and message. user_id is read from stored
 * preferences when the object is built, and the caller sets the other fields before sending.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpInlet("set_shop/personal")
@HttpProgress
public class ShopPersonalPost extends BaseAsyPostForm<ShopPersonalPost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String number_id;
    public String name;
    public File person_img;
    public File pic_url;
    public String type;
    public String title;

    public ShopPersonalPost(AsyCallBack<Info> back) {
        super(back);
    }

    /**
     * Code and message are copied for any response code, so the caller decides success from
     * info.code.
     */
    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code=jsonObject.optInt("code");
        info.message=jsonObject.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
