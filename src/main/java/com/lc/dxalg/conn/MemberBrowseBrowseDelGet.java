/*
 * Deletes a browsing-history record by id and returns an Info holding the reply's code and
 * message, leaving the success check to the callback.
 */
package com.lc.dxalg.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 删除浏览
 */
@HttpInlet("member_browse/browse_del")
public class MemberBrowseBrowseDelGet extends BaseAsyGet<MemberBrowseBrowseDelGet.Info> {

    public String id;

    public MemberBrowseBrowseDelGet(AsyCallBack<MemberBrowseBrowseDelGet.Info> back) {
        super(back);
    }


    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // There is no code check here, so a failure code still produces a non-null Info.
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        TOAST = info.message;
        return info;
    }


    public static class Info {
        public int code;
        public String message;
    }
}
