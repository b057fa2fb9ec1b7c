/*
 * Deletes one collected item through the shop_goods/collect_del path, using the id given to the
 * constructor. It returns the reply code and message without checking for success.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺管理-删除收藏
 * */
@HttpInlet("shop_goods/collect_del")
public class MemberCollectShopsGet extends BaseAsyGet<MemberCollectShopsGet.Info> {

    public String id;
    public String user_id= BaseApplication.BasePreferences.readUid();
    public MemberCollectShopsGet(String id,AsyCallBack<MemberCollectShopsGet.Info> back) {
        super(back);
        this.id=id;
    }


    @Override
    protected Info parser(JSONObject jsonObject) throws Exception {
        // A non-200 code still yields a non-null Info, so callers must test info.code.
        Info info = new Info();
        info.code = jsonObject.optInt("code");
        info.message = jsonObject.optString("message");
        TOAST= info.message;
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }

}
