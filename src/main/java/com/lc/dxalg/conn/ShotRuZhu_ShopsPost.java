/*
 * Posts to set_shop/check_shop_status for the user read from stored preferences and returns the
 * response code with the shop's status and reason.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpProgress;

import org.json.JSONObject;

@HttpInlet("set_shop/check_shop_status")
@HttpProgress
public class ShotRuZhu_ShopsPost extends BaseAsyPostForm<ShotRuZhu_ShopsPost.Info> {

    public String user_id;
    public ShotRuZhu_ShopsPost(AsyCallBack<ShotRuZhu_ShopsPost.Info> back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        Info info = new Info();
        info.code = jsonObject.optString("code");
        // getJSONObject throws a JSONException when shop_status is absent, so such a response
        // fails parsing instead of yielding an Info. code is kept here as a string.
        JSONObject jsonObject2 = jsonObject.getJSONObject("shop_status");
        info.reason = jsonObject2.optString("reason");
        info.status = jsonObject2.optInt("status");
        return info;
    }

    public static class Info {
        public String code;
        public String reason;
        public int status;
    }
}
