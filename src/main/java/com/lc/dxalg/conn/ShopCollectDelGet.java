/*
 * Removes a collected entry by id for the current user and returns the reply's code and message.
 */
package com.lc.dxalg.conn;

import com.lc.dxalg.BaseApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/collect_del")
//选中商品删除
public class ShopCollectDelGet extends BaseAsyGet<ShopCollectDelGet.Info> {
    public ShopCollectDelGet(String id, AsyCallBack<Info> back) {
        super(back);
        this.id = id;
    }

    public String id;
    /**
     * Field initializers run before the constructor body, so this is read from preferences before
     * id is set.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected Info parser(JSONObject object) throws Exception {
        Info info = new Info();
        info.code = object.optInt("code");
        // The same message is stored in both Info.message and TOAST.
        TOAST = info.message = object.optString("message");
        return info;
    }

    public static class Info {
        public int code;
        public String message;
    }
}
