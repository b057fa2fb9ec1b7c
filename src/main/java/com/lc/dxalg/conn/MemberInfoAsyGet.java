/*
 * Loads the current user's profile and copies its avatar, nickname, distribution and sex values
 * into Info as strings.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 用户信息
 * member/info
 */
@HttpInlet("member/info")
public class MemberInfoAsyGet extends BaseAsyGet<MemberInfoAsyGet.Info> {

    /**
     * Taken from stored preferences when the request object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public MemberInfoAsyGet(AsyCallBack<MemberInfoAsyGet.Info> back) {
        super(back);
    }

    @Override
    protected Info parserData(JSONObject jsonObject) {
        Info info = new Info();
        // optString turns any missing field into an empty string, so no Info field is left null.
        info.avatar = jsonObject.optString("avatar")+"";
        info.nickname = jsonObject.optString("nickname");
        info.distribution_id = jsonObject.optString("distribution_id");
        info.sex = jsonObject.optString("sex");
        return info;
    }

    public class Info {
        public String avatar;
        public String nickname;
        public String distribution_id;
        public String sex;
    }
}
