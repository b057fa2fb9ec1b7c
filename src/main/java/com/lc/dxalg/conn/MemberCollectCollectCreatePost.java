/*
 * Sends a collect request for a product or a shop. The constructor takes the target id and type,
 * and parser returns the reply code and message for the caller to act on.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 收藏-添加/取消-商品和店铺
 */
@HttpInlet("member_collect/collect_create")
public class MemberCollectCollectCreatePost extends BaseAsyPost<MemberCollectCollectCreatePost.Info> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type_id;
    public String id;

    /**
     * The type argument is stored as type_id, and both arguments are kept as given without checks.
     */
    public MemberCollectCollectCreatePost(String id, String type, AsyCallBack<Info> back) {
        super(back);
        this.id = id;
        this.type_id = type;
    }

    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // A non-200 code still gives a non-null Info, so the caller must test info.code.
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
