/*
 * Submits a shop application as a form request. The request carries text fields and four document
 * file fields, and it returns only the reply's code and message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

@HttpProgress
@HttpInlet("set_shop/operate")
public class SelfRun_ShopsPost extends BaseAsyPostForm<SelfRun_ShopsPost.Info> {


    public String user_id;

    public int type;
    public String title;
    /**
     * Stored as a long, so leading zeros or a plus sign in a number cannot be kept.
     */
    public long phone;
    public File brand_file;
    public File quality_file;
    public File operator_file_front;
    public File operator_file_after;

    public SelfRun_ShopsPost(AsyCallBack<SelfRun_ShopsPost.Info> back) {
        super(back);
        // The user id is read from stored preferences at construction, so it reflects whoever is
        // stored when the object is created.
        this.user_id = BaseApplication.BasePreferences.readUid();

    }

    @Override
    protected Info parser(JSONObject content) throws Exception {
        Info info = new Info();
        info.code = content.optInt("code");
        // The message is kept in Info only and is not copied to TOAST.
        info.message = content.optString("message");

        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
