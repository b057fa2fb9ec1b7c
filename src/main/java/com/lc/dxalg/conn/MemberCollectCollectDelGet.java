/*
 * Removes collected entries by id in one request. It uses the raw BaseAsyGet type, so parser
 * returns Object.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收藏-批量删除
 */
@HttpInlet("member_collect/collect_del")
public class MemberCollectCollectDelGet extends BaseAsyGet {

    public String id;
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberCollectCollectDelGet(AsyCallBack back) {
        super(back);
    }

    @Override
    protected Object parser(JSONObject jsonObject) throws Exception {
        TOAST = jsonObject.optString("message");
        if (jsonObject.optInt("code") == 200) {
            // An empty string, not null, marks success, and null is returned for any other code.
            return "";
        }

        return null;

    }
}
